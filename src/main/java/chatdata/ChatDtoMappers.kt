/*
 * Converts the messages service's nullable DTOs into non-null app models: absent strings become
 * empty text and absent flags become false. It also converts attachments back for sending. The
 * thread mappers read the current user's own participant entry for per-user fields, and the
 * message mapper falls back to the caller's thread id. parseTime turns service timestamps into
 * epoch millis and gives 0 when one cannot be read.
 */
package chatdata

import chatdomain.ChatMessage
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.repository.remote.models.ChatAttachmentDTO
import com.branelor.chat.provider.repository.remote.models.ChatParticipantDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadMessageDTO
import com.branelor.chat.ui.models.ThreadUI
import java.time.Instant
import translation.ChatThreadData
import translation.ThreadParticipant

/** Maps the messages service's payloads to the app's chat models. */
object ChatDtoMappers {

    /** The participant's full name, first name first. */
    fun ChatParticipantDTO.fullName(): String =
        listOfNotNull(firstName, lastName).joinToString(" ").trim()

    /**
     * The thread as the screens show it, seen by [userId]: the title falls back to the names of
     * the other participants, and the read time and translation setting are the user's own.
     */
    fun ChatThreadDTO.toThreadUI(userId: String = ""): ThreadUI {
        // With the default empty userId, me is null and every participant counts as another,
        // unless some participant's userId is itself empty.
        val people = participants.orEmpty()
        val me = people.firstOrNull { it.userId == userId }
        val others = people.filter { it.userId != userId }
        // Example: a blank title, with other participants A B and C (no last name), gives the
        // title "A B, C", while name keeps the blank original. isRead is false only when
        // unreadMessages is exactly true, so null counts as read.
        return ThreadUI(
            id = id.orEmpty(),
            members = people,
            title = title?.takeIf { it.isNotBlank() } ?: others.joinToString(", ") { it.fullName() },
            lastMessage = lastMessageSent?.content.orEmpty(),
            lastMessageAt = parseTime(lastMessageSent?.createdAt),
            name = title.orEmpty(),
            isRead = unreadMessages != true,
            lastMessageReadAt = me?.lastMessageReadAt ?: 0L,
            translateMessages = me?.translateMessages ?: false,
            threadType = threadType.orEmpty(),
        )
    }

    /** The thread with its members and type, as the domain keeps it; missing fields become empty. */
    fun ChatThreadDTO.toChatThreadData(): ChatThreadData = ChatThreadData(
        id = id.orEmpty(),
        participants = participants.orEmpty().map { p ->
            ThreadParticipant(
                id = p.id.orEmpty(),
                userId = p.userId.orEmpty(),
                participantType = p.participantType.orEmpty(),
                firstName = p.firstName.orEmpty(),
                lastName = p.lastName.orEmpty(),
                avatarUrl = p.avatarUrl.orEmpty(),
                email = p.email.orEmpty(),
                translateMessages = p.translateMessages ?: false,
                lastSeenMessageCreatedAt = p.lastMessageReadAt?.toString(),
                wards = p.wards.orEmpty().map { listOfNotNull(it.firstName, it.lastName).joinToString(" ") },
            )
        },
        threadType = threadType.orEmpty(),
    )

    /**
     * Maps one message. It takes chatThreadId from the payload when present and threadId
     * otherwise. Status stays at its sent default, and the flag fields are empty when there is no
     * flag. attachments stays null, not empty, when the payload has none.
     */
    fun ChatThreadMessageDTO.toChatMessage(threadId: String): ChatMessage = ChatMessage(
        id = id.orEmpty(),
        chatThreadId = chatThreadId ?: threadId,
        content = content.orEmpty(),
        createdAt = createdAt.orEmpty(),
        senderId = senderId.orEmpty(),
        senderName = listOfNotNull(createdBy?.firstName, createdBy?.lastName).joinToString(" "),
        isFlagged = isFlagged ?: false,
        translatedContent = translatedContent,
        translationLanguage = translationLanguage,
        flagId = flagDetails?.id.orEmpty(),
        flaggedBy = flagDetails?.reportedBy.orEmpty(),
        flagStatus = flagDetails?.status.orEmpty(),
        attachments = attachments?.map {
            // The file name fills both the second and the third field, so the attachment's display
            // name equals its file name.
            MessageAttachment(it.id.orEmpty(), it.fileName.orEmpty(), it.fileName.orEmpty(), it.mimeType.orEmpty(), it.url.orEmpty(), it.isFlagged ?: false)
        },
    )

    /** A file sent with a message, as the messages service takes it. */
    fun MessageAttachment.toDto(): ChatAttachmentDTO = ChatAttachmentDTO(id, fileName, mimeType, url, isFlagged)

    /** An uploaded file, as a message keeps it. */
    fun Attachment.toMessageAttachment(): MessageAttachment = MessageAttachment(id, fileName, name, mime_type, public_url, isFlagged)

    /**
     * Reverses toDto, turning missing values into empty strings and false; Attachment's other
     * fields, such as name and uri, are not set here.
     */
    fun ChatAttachmentDTO.toAttachment(): Attachment = Attachment(
        id = id.orEmpty(),
        public_url = url.orEmpty(),
        fileName = fileName.orEmpty(),
        mime_type = mimeType.orEmpty(),
        isFlagged = isFlagged ?: false,
    )

    /** An ISO-8601 time as epoch millis; a missing or unreadable one is 0. */
    fun parseTime(value: String?): Long =
        value?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: 0L
}
