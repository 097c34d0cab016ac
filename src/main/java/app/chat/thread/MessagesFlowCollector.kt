/*
 * Feeds each adapter load state to MessagesListStateUpdater; collectLatest drops an unfinished run
 * when a newer state arrives.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.MessagesFlowCollector(fragment: MessagesListFragment) =
    with(fragment) { adapter.loadStateFlow.collectLatest { MessagesListStateUpdater(it, this) } }
