/*
 * Watches the adapter's load states. Each time a refresh has finished, it shows either the post
 * list or the no-posts message. When isPositiveOrNull holds for the item count, it also starts
 * observing liveFeeds with a kind-0 LiveFeedFragmentLambda, so each emitted value is read as a
 * post id and the list scrolls to that post.
 */
package livefeed.list

import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import app.extensions.isPositiveOrNull
import com.branelor.media.livefeed.ui.LiveFeedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LiveFeedRefreshSuspend(val fragment: LiveFeedFragment) {

    private val liveFeedsObserver = Observer(LiveFeedFragmentLambda(fragment, 0))

    suspend fun execute(coroutineScope: CoroutineScope) {
        fragment.liveFeedAdapter.loadStateFlow
            .collectLatest { loadStates ->
                if (loadStates.refresh is LoadState.NotLoading) {
                    if (fragment.liveFeedAdapter.itemCount.isPositiveOrNull()) {
                        // A single observer is bound to the view lifecycle; repeated matching
                        // load states reuse it.
                        fragment.viewModel.liveFeeds.observe(
                            fragment.viewLifecycleOwner,
                            liveFeedsObserver
                        )
                    }
                    // Both visibilities come from the same emptiness test, so after each finished
                    // refresh exactly one of the list and the no-posts message is shown.
                    fragment.binding.rvLiveFeedList.visibility =
                        if (fragment.liveFeedAdapter.snapshot().isNotEmpty()) View.VISIBLE else View.GONE
                    fragment.binding.tvLiveFeedNoPosts.visibility =
                        if (fragment.liveFeedAdapter.snapshot().isNotEmpty()) View.GONE else View.VISIBLE
                }
            }
    }

}
