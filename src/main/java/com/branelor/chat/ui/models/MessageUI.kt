/*
 * Plain parcelable models for a message and its report. Every field has a default, so MessageUI()
 * is a blank message with status 0 and no flag. The derived values below read only these fields.
 */
package com.branelor.chat.ui.models

import android.os.Parcelable
import attachments.Attachment2
import kotlinx.parcelize.Parcelize

/**
 * A chat message as the thread screen shows it: its sender ([createdBy]), text and attachments,
 * delivery [status] (0 sent, 1 sending, 2 failed), flag details and translation; in the messages
 * list, the title of its thread ([threadTitle]). Parcelable so it travels in navigation arguments.
 */
@Parcelize
data class MessageUI(
    val id: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: RecipientUI = RecipientUI(),
    val messageAttachments: List<Attachment2> = emptyList(),
    val content: String = "",
    val status: Int = 0,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsUI = FlagDetailsUI(),
    val deliveryId: String = "",
    val contentTranslation: String = "",
    val translationLanguage: String = "",
    val messageType: MessageTypeUI = MessageTypeUI.DEFAULT,
    val threadTitle: String = "",
) : Parcelable {
    /** The message shows its translation. */
    val isTranslated: Boolean
        get() = contentTranslation.isNotEmpty()
}

/** The kind of a message: a plain message, or one with attachments. */
enum class MessageTypeUI { DEFAULT, ATTACHMENT }

/** A message's report: who reported it, the flag's status and, once resolved, when and how. */
@Parcelize
data class FlagDetailsUI(
    val reportedBy: Reporter = Reporter(),
    val status: Status = Status.NONE,
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: ResolutionType = ResolutionType.NONE,
) : Parcelable {

    /** The flag is shown to the user who reported the message, until it is resolved. */
    fun isFlagVisible(userId: String): Boolean =
        status != Status.RESOLVED && reportedBy.userId.isNotEmpty() && reportedBy.userId == userId

    /** The flag was raised by the user [userId]. */
    fun isFlaggedByMe(userId: String): Boolean =
        reportedBy.userId.isNotEmpty() && reportedBy.userId == userId

    /** The flag was looked at and closed (dismissed or the message removed). */
    fun isResolved(): Boolean = status == Status.RESOLVED

    /** [isResolved], read as a property. */
    val isResolved: Boolean
        /**
         * Renamed for the JVM because the property's default getter would be isResolved(), which
         * clashes with the function of the same name.
         */
        @JvmName("getResolved") get() = isResolved()

    /** No resolution yet: the message is not flagged, or its flag is pending. */
    val isUnresolved: Boolean
        get() = !isResolved()

    /**
     * The reporting user. isFlagVisible and isFlaggedByMe compare its userId, and an empty id
     * never matches, so a report with no reporter is neither visible nor the user's own. Example:
     * a PENDING report by "u1" is visible to "u1"; once RESOLVED it is not, though isFlaggedByMe
     * stays true.
     */
    @Parcelize
    data class Reporter(
        val firstName: String = "",
        val friendlyId: String = "",
        val id: String = "",
        val lastName: String = "",
        val userId: String = "",
    ) : Parcelable

    /**
     * NONE means the message has no report; isUnresolved is true for both NONE and PENDING.
     */
    enum class Status { NONE, PENDING, RESOLVED }

    /**
     * NONE until a resolution; DISMISSED and REMOVED are the two ways a flag is resolved.
     */
    enum class ResolutionType { NONE, DISMISSED, REMOVED }
}
