package com.branelor.chat.provider.domain.models

import translation.ThreadParticipant
import translation.Translation

/**
 * A chat message in the domain: the thread it belongs to, when and by whom it was sent, its text,
 * attachments, delivery status, flag (report) details and, when translated, its translation.
 */
data class Message(
    val id: String,
    val chatThreadId: String,
    val createdAt: String,
    val sender: ThreadParticipant,
    val messageAttachments: List<MessageAttachment> = emptyList(),
    val content: String = "",
    val messageStatus: Int = 0,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetails = FlagDetails(),
    val deliveryId: String = "",
    val translation: Translation? = null,
)

/** A file sent with a message: its id, file name, display name, MIME type and where it is read. */
data class MessageAttachment(
    val id: String,
    val fileName: String,
    val name: String,
    val mimeType: String,
    val url: String,
    val isFlagged: Boolean = false,
)

/** Who reported a message, its flag's status and, once resolved, when and how. */
data class FlagDetails(
    val reportedBy: Reporter = Reporter(),
    val flagStatus: String = "",
    val messageFlagId: String = "",
    val resolvedAt: String = "",
    val resolutionType: String = "",
)

/** The person who reported a message. */
data class Reporter(
    val firstName: String = "",
    val friendlyId: String = "",
    val id: String = "",
    val lastName: String = "",
    val userId: String = "",
)
