/*
 * Submits each page snapshot to the adapter, loads a thread named in the fragment arguments once,
 * and scrolls to the bottom when a scroll is pending and the first fully visible item is at index
 * 3 or below.
 */
package app.chat.thread

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.launch

internal suspend fun scrollToLatestMessage(
    pagedList: PagingData<MessageUI>,
    fragment: MessagesListFragment,
    linearLayoutManager: LinearLayoutManager
) {
    fragment.adapter.submitData(pagedList)

    fragment.arguments?.getString("chatThreadId")?.let { pendingNotificationThreadId ->
        fragment.arguments?.clear()
        fragment.arguments = null
        val messageListViewModel = fragment.messagesViewModel
        messageListViewModel.viewModelScope.launch {
            messageListViewModel.loadThreadSuspend(threadId = pendingNotificationThreadId)
        }
    }

    if (fragment.hasPendingScroll) {
        // No fully visible item yields -1, which also triggers the scroll
        val firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        // For example, position 2 scrolls, while position 4 or 10 leaves the list where it is.
        if (firstVisiblePosition <= 3) {
            fragment.binding.messagesList.post {
                fragment.scrollToBottom()
            }
        }
    }
}
