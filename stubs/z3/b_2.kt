// Stand-in for com.google.accompanist.web.AccompanistWebViewClient (accompanist-webview is not served) under its machine-made name: reports page loads to the WebViewState and history to the navigator.
package z3

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

open class b_2 : WebViewClient() {
    open lateinit var state: C_2
        internal set
    open lateinit var navigator: B_2
        internal set

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // pageTitle keeps the last page's title; accompanist's client clears it when a page
        // starts.
        state.isLoading = true
        state.lastLoadedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.isLoading = false
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        navigator.canGoBack = view.canGoBack()
        navigator.canGoForward = view.canGoForward()
    }
}
