/*
 * Response and request shapes for a thread's messages, attachments, reports, sending, thread
 * creation and settings. Response classes make every field nullable with a null default, so a
 * missing key leaves null rather than failing. Request bodies make their required fields non-null,
 * so none can be built without them. A message's author appears twice, as senderId and as the
 * createdBy name. ChatFlagDTO.reportedBy is only an id, while the domain FlagDetails holds a whole
 * Reporter, so a reporter's names are not in it.
 */
package com.branelor.chat.provider.repository.remote.models

/** One page of a thread's messages as the messages API returns it, newest first. */
data class ChatMessagesPageDTO(
    val messages: List<ChatThreadMessageDTO>? = null,
    val nextPageToken: String? = null,
)

/** A message of a thread as the messages API returns it. */
data class ChatThreadMessageDTO(
    val id: String? = null,
    val chatThreadId: String? = null,
    val content: String? = null,
    val createdAt: String? = null,
    val senderId: String? = null,
    val createdBy: ChatPersonDTO? = null,
    val isFlagged: Boolean? = null,
    val translatedContent: String? = null,
    val translationLanguage: String? = null,
    val flagDetails: ChatFlagDTO? = null,
    val attachments: List<ChatAttachmentDTO>? = null,
)

/** A report (flag) of a message: its id, status ("pending", "resolved") and the reporting user's id. */
data class ChatFlagDTO(
    val id: String? = null,
    val status: String? = null,
    val reportedBy: String? = null,
)

/** The body of a message's report: why ([reasonType], [reason]) the message [messageId] is reported. */
data class ReportMessageBody(
    val messageId: String,
    val reason: String,
    val reasonType: String,
)

/** One page of a thread's attachments. */
data class ChatAttachmentsPageDTO(
    val attachments: List<ChatAttachmentDTO>? = null,
    val nextPageToken: String? = null,
)

/**
 * One attachment, received in pages and in messages and sent back inside SendMessageBody, so the
 * same nullable fields serve both directions.
 */
data class ChatAttachmentDTO(
    val id: String? = null,
    val fileName: String? = null,
    val mimeType: String? = null,
    val url: String? = null,
    val isFlagged: Boolean? = null,
    val createdAt: String? = null,
)

/** The body of a message sent to a thread with its [attachments]; [language] asks for a translation into it. */
data class SendMessageBody(
    val content: String,
    val language: String? = null,
    val attachments: List<ChatAttachmentDTO> = emptyList(),
)

/** The body that creates a thread in a class with the given participants. */
data class CreateThreadBody(
    val classId: String,
    val participantIds: List<String>,
    val title: String? = null,
)

/** A participant's own settings in a thread (whether its messages are translated for them). */
data class ParticipantSettingsBody(
    val translateMessages: Boolean,
)

/** The user's chat settings. */
data class ChatSettingsDTO(
    val translateBannerDismissed: Boolean? = null,
)

/** The number of unread messages across the user's threads. */
data class UnreadCountDTO(
    val unreadCount: Int? = null,
)
