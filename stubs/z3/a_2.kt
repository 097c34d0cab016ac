// Stand-in for com.google.accompanist.web.AccompanistWebChromeClient (accompanist-webview is not served) under its machine-made name: reports the page title and progress to the WebViewState.
package z3

import android.webkit.WebChromeClient
import android.webkit.WebView

open class a_2 : WebChromeClient() {
    open lateinit var state: C_2
        internal set

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle = title
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress 100 ends loading here; accompanist waits for onPageFinished.
        state.isLoading = newProgress < 100
    }
}
