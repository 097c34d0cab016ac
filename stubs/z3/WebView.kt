// Stand-in for com.google.accompanist.web.WebView (accompanist-webview is not served): an android.webkit.WebView hosted in AndroidView that shows C_2.url; z3.v_2.b calls it.
package z3

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebView(
    state: C_2,
    layoutParams: FrameLayout.LayoutParams,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: B_2 = remember { B_2() },
    onCreated: (WebView) -> Unit = {},
    onDispose: (WebView) -> Unit = {},
    client: b_2 = remember { b_2() },
    chromeClient: a_2 = remember { a_2() },
    factory: ((Context) -> WebView)? = null,
) {
    BackHandler(captureBackPresses && navigator.canGoBack) { navigator.navigateBack() }
    client.state = state
    client.navigator = navigator
    chromeClient.state = state
    AndroidView(
        factory = { context ->
            val view = factory?.invoke(context) ?: WebView(context)
            view.layoutParams = layoutParams
            onCreated(view)
            view.webViewClient = client
            view.webChromeClient = chromeClient
            state.webView = view
            navigator.webView = view
            view
        },
        modifier = modifier,
        onRelease = { view ->
            state.webView = null
            navigator.webView = null
            onDispose(view)
        },
        update = { view ->
            val url = state.url
            if (url != null && url != state.requestedUrl) {
                state.requestedUrl = url
                view.loadUrl(url)
            }
        },
    )
}
