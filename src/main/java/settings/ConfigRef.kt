/*
 * Maps a stored ChatMessage to the thread screen's MessageUI, and a service thread DTO to
 * ThreadUI. The sender's full name is split into a first and last name. The send status and flag
 * status become UI codes and enums. Missing attachments, translation text and language become
 * empty values.
 */
package settings

import base.Mapper
import chatdomain.ChatMessage
import com.branelor.chat.ui.models.FlagDetailsUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI

/**
 * A stateless module instance handed to the graph; it carries no state of its own. As the chat
 * thread's mapper it turns a stored message into the row the thread screen shows.
 */
class ConfigRef : Mapper {
    override fun map(value: Any?): Any? {
        // The cast throws ClassCastException for anything other than a ChatMessage, including
        // null.
        val message = value as ChatMessage
        // Splits at the first space only: "A B C" gives first name "A" and last name "B C", and a
        // single word gives an empty last name.
        val senderName = message.senderName.split(' ', limit = 2)
        // Each attachment is mapped with the message's own creation time, through a new
        // ThreadMappers for each attachment.
        return MessageUI(
            id = message.id,
            chatThreadId = message.chatThreadId,
            createdAt = message.createdAt,
            createdBy = RecipientUI(
                userId = message.senderId,
                firstName = senderName.first(),
                lastName = senderName.getOrElse(1) { "" }
            ),
            messageAttachments = message.attachments.orEmpty().map { app.chat.thread.ThreadMappers().fromMessageAttachment(it, message.createdAt) },
            content = message.content,
            // MessageUI counts 0 sent, 1 sending, 2 failed.
            status = when (message.status) {
                // Any status other than sending or failed, including an unknown one, shows as sent
                // (0).
                ChatMessage.STATUS_SENDING -> 1
                ChatMessage.STATUS_FAILED -> 2
                else -> 0
            },
            isFlagged = message.isFlagged,
            flagDetails = FlagDetailsUI(
                reportedBy = FlagDetailsUI.Reporter(userId = message.flaggedBy),
                status = when (message.flagStatus) {
                    "pending" -> FlagDetailsUI.Status.PENDING
                    "resolved" -> FlagDetailsUI.Status.RESOLVED
                    else -> FlagDetailsUI.Status.NONE
                },
                messageFlagId = message.flagId
            ),
            contentTranslation = message.translatedContent.orEmpty(),
            translationLanguage = message.translationLanguage.orEmpty()
        )
    }

    /** The thread screen's form of a thread from the service (a ChatThreadDTO). */
    fun toThreadUi(thread: Any?): com.branelor.chat.ui.models.ThreadUI =
        with(chatdata.ChatDtoMappers) { (thread as com.branelor.chat.provider.repository.remote.models.ChatThreadDTO).toThreadUI() }
}
