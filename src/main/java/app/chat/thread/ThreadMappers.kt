/*
 * Converts chat data between translation, provider and UI models. Threads and participants become
 * UI models, attachments become Attachment2, and UI messages turn back into domain Message. Roles
 * are held as string resource ids in UI models and as participant-type strings elsewhere;
 * participantTypeToStringRes maps one way and toMessage maps back. The mappers keep no state.
 */
package app.chat.thread

import attachments.Attachment2
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R
import com.branelor.chat.provider.domain.models.FlagDetails
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.provider.domain.models.Reporter
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import members.ThreadMemberUI
import translation.ChatThreadData
import translation.ThreadParticipant
import translation.Translation

class ThreadMappers {

    /**
     * Each participant's type becomes a role resource id through participantTypeToStringRes.
     */
    fun toThreadUI(chatThread: ChatThreadData): ThreadUI =
        ThreadUI(
            id = chatThread.id,
            members = chatThread.participants.map { member ->
                ThreadMemberUI(
                    userId = member.id,
                    firstName = member.firstName,
                    lastName = member.lastName,
                    avatarUrl = member.avatarUrl,
                    role = participantTypeToStringRes(member.participantType),
                    lastSeenMessageCreatedAt = member.lastSeenMessageCreatedAt
                )
            },
            threadType = chatThread.threadType
        )

    /**
     * Maps a provider attachment, taking public_url as the URL; createdAt is left to Attachment2's
     * default.
     */
    fun toAttachmentUI(attachment: Attachment): Attachment2 =
        Attachment2(
            id = attachment.id,
            fileName = attachment.fileName,
            url = attachment.public_url,
            mimeType = attachment.mime_type,
            isFlagged = attachment.isFlagged
        )

    /**
     * Copies the same fields as a message attachment, with createdAt supplied by the caller.
     */
    fun fromMessageAttachment(attachment: MessageAttachment, createdAt: String): Attachment2 =
        Attachment2(
            id = attachment.id,
            fileName = attachment.fileName,
            url = attachment.url,
            mimeType = attachment.mimeType,
            createdAt = createdAt,
            isFlagged = attachment.isFlagged
        )

    /**
     * Rebuilds every nested UI object of a message as its domain counterpart, so the message can
     * be saved and sent.
     */
    fun toMessage(message: MessageUI): Message =
        Message(
            id = message.id,
            chatThreadId = message.chatThreadId,
            createdAt = message.createdAt,
            sender = ThreadParticipant(
                userId = message.createdBy.userId,
                firstName = message.createdBy.firstName,
                lastName = message.createdBy.lastName,
                avatarUrl = message.createdBy.avatarUrl,
                email = message.createdBy.email,
                participantType = when (message.createdBy.role) {
                    // Teacher maps to staff and parent maps to guardian. Any other role id becomes
                    // student. A round trip through participantTypeToStringRes keeps these three
                    // types, but the lowercase "staff" comes back as PARTICIPANT_TYPE_STAFF.
                    R.string.role_teacher -> "PARTICIPANT_TYPE_STAFF"
                    R.string.role_parent -> "PARTICIPANT_TYPE_GUARDIAN"
                    else -> "PARTICIPANT_TYPE_STUDENT"
                },
                wards = message.createdBy.wards
            ),
            messageAttachments = message.messageAttachments.map { attachment ->
                MessageAttachment(
                    attachment.id,
                    attachment.fileName,
                    attachment.fileName,
                    attachment.mimeType,
                    attachment.url,
                    attachment.isFlagged
                )
            },
            content = message.content,
            messageStatus = message.status,
            isFlagged = message.isFlagged,
            flagDetails = FlagDetails(
                reportedBy = Reporter(
                    firstName = message.flagDetails.reportedBy.firstName,
                    friendlyId = message.flagDetails.reportedBy.friendlyId,
                    id = message.flagDetails.reportedBy.id,
                    lastName = message.flagDetails.reportedBy.lastName,
                    userId = message.flagDetails.reportedBy.userId
                ),
                flagStatus = message.flagDetails.status.name,
                messageFlagId = message.flagDetails.messageFlagId,
                resolvedAt = message.flagDetails.resolvedAt,
                resolutionType = message.flagDetails.resolutionType.name
            ),
            deliveryId = message.deliveryId,
            translation = Translation(
                content = message.contentTranslation,
                language = message.translationLanguage
            ),
        )

    /**
     * Matches exact strings. PARTICIPANT_TYPE_STAFF and "staff" give the teacher role,
     * PARTICIPANT_TYPE_GUARDIAN gives the parent role, and any other value, such as "guardian",
     * gives the student role.
     */
    fun participantTypeToStringRes(participantType: String): Int = when (participantType) {
        "PARTICIPANT_TYPE_STAFF", "staff" -> R.string.role_teacher
        "PARTICIPANT_TYPE_GUARDIAN" -> R.string.role_parent
        else -> R.string.role_student
    }

    /**
     * Builds a recipient row positionally from a participant, turning its type into a role
     * resource id. loadMembers uses it for the members list.
     */
    fun toRecipientUI(participant: ThreadParticipant): RecipientUI =
        RecipientUI(
            participant.userId,
            participant.firstName,
            participant.lastName,
            participant.avatarUrl,
            participant.email,
            participantTypeToStringRes(participant.participantType),
            participant.wards
        )
}
