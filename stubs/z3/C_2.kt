// Stand-in for com.google.accompanist.web.WebViewState (accompanist-webview is not served) under its machine-made name: the page a WebView (z3.v_2) is asked to show and what the page reports back.
package z3

import android.webkit.WebView
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class C_2(url: String?) {
    /** The URL to show; setting it loads it. */
    var url: String? by mutableStateOf(url)
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set
    var isLoading: Boolean by mutableStateOf(false)
        internal set
    var pageTitle: String? by mutableStateOf(null)
        internal set
    var webView: WebView? = null
        internal set

    internal var requestedUrl: String? = null
}
