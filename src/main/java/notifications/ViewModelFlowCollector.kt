/*
 * Feeds each paging snapshot from the fragment's view model into its adapter, cancelling an older
 * submitData once a newer snapshot arrives.
 */
package notifications

import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

class ViewModelFlowCollector(private val fragment: NotificationsFragment) {
    suspend fun collect() {
        fragment.viewModel.pagingData.collectLatest { pagingData ->
            fragment.adapter.submitData(pagingData)
        }
    }
}
