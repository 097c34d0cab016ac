/*
 * Runs the messages collector only while the fragment is at least STARTED, cancelling it below
 * that state and relaunching it when STARTED is reached again.
 */
package app.chat.thread

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment

private suspend fun MessagesListFragment.observeMessagesListState(linearLayoutManager: LinearLayoutManager) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        messagesPagingCollector(this@observeMessagesListState, linearLayoutManager)
    }
}
