// Stand-in for com.google.accompanist.web.WebViewNavigator (accompanist-webview is not served) under its machine-made name: back/forward/reload on the WebView that z3.v_2 shows.
package z3

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class B_2 {
    var canGoBack: Boolean by mutableStateOf(false)
        internal set
    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    internal var webView: WebView? = null

    fun navigateBack() { webView?.goBack() }
    fun navigateForward() { webView?.goForward() }
    fun reload() { webView?.reload() }
    fun stopLoading() { webView?.stopLoading() }
    fun loadUrl(url: String) { webView?.loadUrl(url) }
}
