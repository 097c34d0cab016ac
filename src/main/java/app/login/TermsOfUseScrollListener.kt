package app.login

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.launch
import kotlin.math.floor

/** Tells the view model once the terms WebView has been scrolled to the end of its content. */
class TermsOfUseScrollListener(
    private val fragment: TermsOfUseFragment,
) : View.OnScrollChangeListener {
    /**
     * Fires on every scroll event at or past the end, so onScrolledToEnd may run many times.
     */
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val webView = this.fragment.binding?.webView
        // The end is the scrolled offset plus the visible height reaching the scaled content
        // height, e.g. 1500 + 500 >= floor(1000 * 2.0).
        if (scrollY + v.height >= floor(CommonUtils.intOrZero(webView?.contentHeight) * (webView?.resources?.displayMetrics?.density ?: 0.0f)).toInt()) {
            val model = this.fragment.viewModel
            model.viewModelScope.launch { model.onScrolledToEnd() }
        }
    }
}
