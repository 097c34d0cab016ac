// Stand-in for androidx.webkit's WebViewGlueCommunicator (the WebView package's statics) under a made-up name (androidx.webkit is not served): hands on to the platform WebView's statics.
package safebrowsing

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView

object WebViewGlue {
    @JvmField
    val factory = Factory()

    class Factory {
        fun getStatics(): Statics = Statics()
    }

    class Statics {
        fun initSafeBrowsing(context: Context, callback: ValueCallback<Boolean>) {
            // Framework call (API 27+), not the WebView package's.
            WebView.startSafeBrowsing(context, callback)
        }
    }
}
