/*
 * A one-shot coroutine body run with the view model. It wraps a single fetch-and-group pass in the
 * loading flag.
 */
package settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the notification groups once when the notification settings open: the groups, under their
 * school headers, go to the view model's status, with the loading flag set meanwhile.
 */
class NotificationsLoadJob(
    private val viewModel: NotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set before the fetch, so the screen shows loading for the whole fetch.
        viewModel.isLoadingFlow.value = true
        val groups = viewModel.fetchNotificationGroups()
        viewModel.status.i(viewModel.groupItemsBySchool(groups))
        viewModel.isLoadingFlow.value = false
    }
}
