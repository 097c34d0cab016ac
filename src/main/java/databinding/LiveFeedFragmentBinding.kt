/*
 * Looks up the live feed screen's app bar, toolbar, refresh layout, list and empty text once from
 * the root. rvLiveFeedList and swipeRefresh return the same views under a second name, so code
 * using either name works on one widget.
 */
package databinding

import android.view.View
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.media.livefeed.R
import com.branelor.media.livefeed.ui.LiveFeedViewModel

/**
 * Binding of layout live_feed_fragment (the live feed screen), written by hand in place of the
 * data binding compiler's: the toolbar with its refresh action, the pull-to-refresh layout and the
 * posts list. The layout binds no expressions to [viewModel].
 */
class LiveFeedFragmentBinding(root: View) : HandWrittenBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val appBar: AppBarLayout = root.findViewById(R.id.appBar)
    val tvLiveFeedNoPosts: TextView = root.findViewById(R.id.tvLiveFeedNoPosts)

    /** The posts list; the same view as [recyclerView]. */
    val rvLiveFeedList: RecyclerView
        get() = recyclerView

    /** The pull-to-refresh layout; the same view as [swipeRefreshLayout]. */
    val swipeRefresh: SwipeRefreshLayout
        get() = swipeRefreshLayout

    /**
     * Assigning viewModel triggers no rebind, and nothing in the binding reads it.
     */
    var viewModel: LiveFeedViewModel? = null

    companion object {
        /**
         * bind wraps a root that has already been inflated, such as a fragment's view.
         */
        @JvmStatic
        fun bind(view: View): LiveFeedFragmentBinding = LiveFeedFragmentBinding(view)
    }
}
