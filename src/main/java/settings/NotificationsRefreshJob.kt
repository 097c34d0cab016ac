/*
 * Runs for as long as its coroutine lives, reacting to the refreshing flag instead of finishing
 * after one load.
 */
package settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter

/**
 * Reloads the notification groups each time the refreshing flag is set (pull to refresh), hands
 * them to the view model's status and clears the flag.
 */
class NotificationsRefreshJob(
    private val viewModel: NotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // filter { it } ignores false values, so the reset below does not trigger another reload.
        // collect handles one refresh at a time.
        viewModel.isRefreshingFlow.filter { it }.collect {
            val groups = viewModel.fetchNotificationGroups()
            viewModel.status.i(viewModel.groupItemsBySchool(groups))
            viewModel.isRefreshingFlow.value = false
        }
    }
}
