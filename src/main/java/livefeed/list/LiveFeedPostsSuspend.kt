/*
 * Feeds each PagingData from the view model's pagingFlow into the fragment's adapter.
 * collectLatest cancels a pending submitData when newer data arrives.
 */
package livefeed.list

import com.branelor.media.livefeed.ui.LiveFeedFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LiveFeedPostsSuspend(
    val fragment: LiveFeedFragment
) {


    suspend fun execute(coroutineScope: CoroutineScope) {
        fragment.viewModel.pagingFlow.collectLatest { pagingData ->
            fragment.liveFeedAdapter.submitData(pagingData)
        }
    }


}
