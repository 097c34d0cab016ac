/*
 * Feeds each paged-messages emission to scrollToLatestMessage; collectLatest cancels handling of
 * an older emission once a newer one arrives.
 */
package app.chat.thread

import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun messagesPagingCollector(
    fragment: MessagesListFragment,
    linearLayoutManager: LinearLayoutManager
) {
    fragment.messagesViewModel.messages.collectLatest {
        scrollToLatestMessage(it, fragment, linearLayoutManager)
    }
}
