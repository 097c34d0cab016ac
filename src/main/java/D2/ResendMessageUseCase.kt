/*
 * Retries a stored message on the IO dispatcher and writes whichever result comes back into the
 * local store in place of the old entry with the message's id.
 */
package D2

import base.DispatcherProvider
import chatdata.ChatDtoMappers.toChatMessage
import chatdata.ChatDtoMappers.toDto
import chatdomain.ChatMessage
import com.branelor.chat.provider.repository.remote.models.SendMessageBody
import kotlinx.coroutines.withContext
import repository.DataRepository

/**
 * Sends a message that failed to go out again, with its text, attachments and translation language. Returns the
 * message as the service stored it, or the message marked failed when it still can't be sent;
 * either takes the failed message's place in the open thread.
 */
class ResendMessageUseCase(
    private val repository: DataRepository,
    private val dispatchers: DispatcherProvider,
) {
    suspend operator fun invoke(message: ChatMessage): ChatMessage = withContext(dispatchers.io) {
        // On any failure the original message is kept with only its status set to failed, so its
        // id, text and files stay ready for another retry; the save runs in both cases.
        runCatching {
            // A null attachment list is sent as an empty one.
            repository.api.sendMessage(
                message.chatThreadId,
                SendMessageBody(message.content, message.translationLanguage, message.attachments.orEmpty().map { it.toDto() })
            ).toChatMessage(message.chatThreadId)
        }.getOrElse { message.copy(status = ChatMessage.STATUS_FAILED) }
            .also { repository.saveMessage(it, replacing = message.id) }
    }
}
