/*
 * A long-lived coroutine body that refetches the groups on each query, then filters them by name
 * before grouping them by school.
 */
package settings

import com.branelor.media.settings.ui.NotificationsViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

/**
 * Follows the search query of the notification settings: for each new query (the first, empty one
 * is left to the load job) the groups whose name holds it go to the view model's status; a blank
 * query shows them all. A newer query cancels the search of the previous one.
 */
class NotificationsSearchJob(
    private val viewModel: NotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // drop(1) skips the value the query flow holds when collection starts. Every later query
        // triggers a fresh fetch rather than filtering a kept list; for example, "ma" keeps groups
        // named like "Math", ignoring case.
        viewModel.searchQueryFlow.drop(1).collectLatest { query ->
            val groups = viewModel.fetchNotificationGroups()
                .filter { query.isBlank() || it.name.contains(query.trim(), ignoreCase = true) }
            viewModel.status.i(viewModel.groupItemsBySchool(groups))
        }
    }
}
