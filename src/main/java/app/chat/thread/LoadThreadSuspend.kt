/*
 * Fetches a thread by id; on success it posts ThreadLoaded with the UI-mapped thread, and any
 * other result posts nothing.
 */
package app.chat.thread

import androidx.lifecycle.viewModelScope
import state.SuccessState
import com.branelor.chat.ui.MessagesListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MessagesListViewModel.loadThreadSuspend(threadId: String) {
    when (val v = repository.fetchThread(threadId)) {
        is SuccessState -> {
            val thread = v.value
            // Launched separately, so ThreadLoaded is posted without waiting for this.
            viewModelScope.launch(Dispatchers.IO) { markThreadOpened(threadId) }
            postAction(
                ThreadLoaded(mapper.toThreadUi(thread))
            )
        }
        else -> {}
    }
}
