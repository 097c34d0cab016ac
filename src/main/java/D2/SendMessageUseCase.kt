/*
 * Sends a new chat message on the IO dispatcher, saves the resulting message to the local store
 * and returns it, whether the service accepted it or not.
 */
package D2

import base.DispatcherProvider
import chatdata.ChatDtoMappers.toChatMessage
import chatdata.ChatDtoMappers.toDto
import chatdata.ChatDtoMappers.toMessageAttachment
import com.branelor.attachments.provider.domain.Attachment
import chatdomain.ChatMessage
import com.branelor.chat.provider.repository.remote.models.SendMessageBody
import kotlinx.coroutines.withContext
import java.time.Instant
import java.util.UUID
import repository.DataRepository

/**
 * Sends [text] with the uploaded [attachments] to the thread, asking for a translation into
 * [languageCode] when given, and stores the message in the open thread: as the service stored it,
 * or, when it could not be sent, as a failed message that the user can send again or delete.
 * Returns the stored message.
 */
class SendMessageUseCase(
    private val repository: DataRepository,
    private val dispatchers: DispatcherProvider,
) {
    suspend operator fun invoke(threadId: String, text: String, languageCode: String?, attachments: List<Attachment> = emptyList()): ChatMessage =
        withContext(dispatchers.io) {
            // The attachments are converted once, so the request's DTOs and a failed copy's files
            // come from the same list.
            val files = attachments.map { it.toMessageAttachment() }
            val message = runCatching {
                repository.api.sendMessage(threadId, SendMessageBody(text, languageCode, files.map { it.toDto() })).toChatMessage(threadId)
            }.getOrElse {
                // On failure a local message is built: its id is "local-" plus a fresh random
                // UUID, and its time is the current instant in ISO-8601 form; it keeps the
                // language and files, so ResendMessageUseCase can send it again.
                ChatMessage(
                    "local-" + UUID.randomUUID(), threadId, text, Instant.now().toString(),
                    status = ChatMessage.STATUS_FAILED, translationLanguage = languageCode, attachments = files
                )
            }
            // Saving in both cases means the thread shows even a message that didn't go out.
            repository.saveMessage(message)
            message
        }
}
