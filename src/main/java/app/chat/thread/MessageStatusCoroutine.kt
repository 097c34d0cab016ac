/*
 * Maps a MessageUI back to a domain Message and resends it through the view model's repository; a
 * message with any other status is left untouched.
 */
package app.chat.thread

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope

class MessageStatusCoroutine(private val viewModel: MessagesThreadViewModel, private val message: MessageUI) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // only messages in status 2 are sent again
    if (message.status == 2) {
      val chatRepository = viewModel.repository
      val toSend: Message = viewModel.mapper.toMessage(message)
      chatRepository.sendMessage(toSend)
    }
  }
}
