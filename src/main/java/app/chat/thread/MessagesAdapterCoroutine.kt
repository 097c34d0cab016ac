/*
 * Collector function that hands each PagingData of messages to the fragment's thread adapter
 * through submitData.
 */
package app.chat.thread

import androidx.paging.PagingData
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.MessageUI

class MessagesAdapterCoroutine(private val fragment: MessagesThreadFragment) : suspend (PagingData<MessageUI>) -> Unit {
  override suspend fun invoke(item: PagingData<MessageUI>) {
    fragment.messagesThreadAdapter.submitData(item)
  }
}
