// Stand-in for androidx.webkit's ApiHelperForOMR1.startSafeBrowsing under a made-up name (androidx.webkit is not served): hands on to the platform WebView.
package safebrowsing

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView

object FrameworkSafeBrowsing {
    fun start(context: Context, callback: ValueCallback<Boolean>) {
        WebView.startSafeBrowsing(context, callback)
    }
}
