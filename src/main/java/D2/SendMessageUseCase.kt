package D2

import base.DispatcherProvider
import chatdata.ChatDtoMappers.toChatMessage
import chatdomain.ChatMessage
import com.branelor.chat.provider.repository.remote.models.SendMessageBody
import kotlinx.coroutines.withContext
import repository.DataRepository

/**
 * Sends [text] to the thread, asking for a translation into [languageCode] when given. Returns the
 * message as the service stored it, or null when it could not be sent.
 */
class SendMessageUseCase(
    private val repository: DataRepository,
    private val dispatchers: DispatcherProvider,
) {
    suspend operator fun invoke(threadId: String, text: String, languageCode: String?): ChatMessage? =
        withContext(dispatchers.io) {
            runCatching {
                repository.api.sendMessage(threadId, SendMessageBody(text, languageCode)).toChatMessage(threadId)
            }.getOrNull()
        }
}
