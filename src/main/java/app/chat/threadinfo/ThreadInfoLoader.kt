/*
 * Handles a ScreenLoaded event: it records the thread id in state, loads the thread and, on
 * success, fills the header and member list, then points the paged data source at the thread and
 * invalidates it.
 */
package app.chat.threadinfo

import app.chat.threadinfo.ThreadInfoEvent.ScreenLoaded
import chatresult.ChatThreadLoaded
import chatresult.ChatThreadLoading
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

class ThreadInfoLoader(
    private val viewModel: ThreadInfoViewModel,
    private val event: ThreadInfoEvent
) {
    suspend fun invoke() {
        val event = this.event as ScreenLoaded
        val value = this.viewModel.state.value

        // Stored before the load so the id is in state even when the result is not
        // ChatThreadLoaded.
        this.viewModel.mutableState.value = value.copy(threadId = event.threadId)

        val result = this.viewModel.getChatThreadUseCase(event.threadId)
        if (result != ChatThreadLoading && result is ChatThreadLoaded) {
            // Re-read after the suspending call so the threadId written above is kept; for example
            // participants me, A and B yield a member list of A and B.
            val current = this.viewModel.state.value
            this.viewModel.mutableState.value = current.copy(
                // The translate switch shows the signed-in user's own setting, kept on their participant.
                threadUI = this.viewModel.uiMapper.toThreadUI(result.chatThread).copy(translateMessages = result.chatThread.participants
                    .any { it.userId == this.viewModel.currentUserProvider.currentUser().value.id && it.translateMessages }),
                // Everyone in the thread except the signed-in user
                participants = result.chatThread.participants
                    .filter { it.userId != this.viewModel.currentUserProvider.currentUser().value.id }
                    .map { this.viewModel.recipientMapper.toRecipientUI(it) }
            )
        }

        val datasourceFactory = this.viewModel.datasourceFactory

        if (datasourceFactory.threadId != event.threadId) {
            datasourceFactory.threadId = event.threadId
        }

        // Invalidating the current data source, if one exists, makes the list reload with the
        // possibly new threadId.
        datasourceFactory.dataSource?.invalidate()
    }
}
