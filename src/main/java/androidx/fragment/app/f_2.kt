/*
 * Handles a pull-to-refresh by reloading the screen that kind picks, then stopping the spinner.
 */
package androidx.fragment.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.news.ui.NewsFragment

/**
 * A pull-to-refresh listener, one class for several screens (R8 merged them), chosen by [kind]:
 * 12 reloads the news list of [target] (a [NewsFragment]) and hides [layout]'s spinner right away.
 */
class f_2(
    private val kind: Int,
    private val layout: SwipeRefreshLayout,
    private val target: Any,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            // The cast throws if target is not a NewsFragment.
            12 -> (target as NewsFragment).newsAdapter.refresh()
        }
        // Runs for every kind once the reload call returns, so an unmatched kind still stops the
        // spinner.
        layout.isRefreshing = false
    }
}
