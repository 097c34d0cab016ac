/*
 * Shows either the notification list or the empty-results text, based on the adapter's refresh
 * state and item count; both stay hidden while a refresh loads or fails.
 */
package notifications

import androidx.core.view.isVisible
import androidx.paging.LoadState
import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest
import app.util.CommonUtils

class LoadStateCollector(private val fragment: NotificationsFragment) {

    suspend fun collect() {
        // collectLatest cancels any unfinished handler run once a newer load state arrives.
        fragment.adapter.loadStateFlow.collectLatest { loadStates ->
            fragment.binding.rvNotifications.isVisible = loadStates.refresh is LoadState.NotLoading &&
                    CommonUtils.isPositiveOrNull(fragment.adapter.itemCount)

            fragment.binding.tvEmptyResults.isVisible = loadStates.refresh is LoadState.NotLoading &&
                    CommonUtils.isZeroOrNull(fragment.adapter.itemCount)
        }
    }

}
