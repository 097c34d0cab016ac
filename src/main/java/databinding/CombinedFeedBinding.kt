/*
 * Feeds the view model's paging data to the feed list's adapter. executeBindings runs when
 * [viewModel] is set and needs both the view model and a lifecycle owner. If either is missing it
 * does nothing, and no pages arrive until it runs again. Each run cancels the previous collection,
 * so at most one collection is active. That collection lives in the owner's lifecycle scope.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.R
import com.branelor.media.combined.feed.ui.CombinedFeedViewModel
import feed.CombinedFeedAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Binding of layout fragment_combined_feed (the combined feed screen), written by hand in place of
 * the data binding compiler's: the toolbar with the photo actions, the pull-to-refresh layout and
 * the feed list. The layout binds [viewModel]'s pages to the feed's adapter, for as long as the
 * binding's lifecycle owner lives.
 */
class CombinedFeedBinding(root: View) : HandWrittenBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
    val feed: RecyclerView = root.findViewById(R.id.feed)

    var viewModel: CombinedFeedViewModel? = null
        set(value) {
            field = value
            // Set the lifecycle owner first, or this call returns early and nothing is collected.
            executeBindings()
        }

    private var pagesJob: Job? = null

    override fun executeBindings() {
        val model = viewModel ?: return
        val owner: LifecycleOwner = lifecycleOwner ?: return
        // Cancelling the old job keeps two collections from submitting pages to the same adapter.
        pagesJob?.cancel()
        // Dispatched (not run at once), so the screen has attached the feed's adapter when the first
        // pages arrive.
        pagesJob = owner.lifecycleScope.launch(Dispatchers.Main) {
            // collectLatest stops a pending submitData when newer pages arrive; if the adapter is
            // missing or of another type, pages are dropped.
            model.pagingData.collectLatest { pages ->
                (feed.adapter as? CombinedFeedAdapter)?.submitData(pages)
            }
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): CombinedFeedBinding = CombinedFeedBinding(view)
    }
}
