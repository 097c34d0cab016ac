/*
 * Nested response shapes for one thread: its participants, each with their wards, and a preview of
 * the last message sent, with its author and flag state. attachmentCount arrives as a string and
 * has to be parsed before any arithmetic, while lastMessageReadAt is a number.
 */
package com.branelor.chat.provider.repository.remote.models

/** A chat thread as the messages API returns it; every field may be missing. */
data class ChatThreadDTO(
    val id: String? = null,
    val title: String? = null,
    val termId: String? = null,
    val classId: String? = null,
    val channel: String? = null,
    val threadType: String? = null,
    val attachmentCount: String? = null,
    val unreadMessages: Boolean? = null,
    val flaggedMessageCount: Int? = null,
    val showTranslateBanner: Boolean? = null,
    val participants: List<ChatParticipantDTO>? = null,
    val lastMessageSent: ChatMessageDTO? = null,
)

/**
 * A thread member. Its wards carry names only, with no ids.
 */
data class ChatParticipantDTO(
    val id: String? = null,
    val userId: String? = null,
    val participantType: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatarUrl: String? = null,
    val email: String? = null,
    val translateMessages: Boolean? = null,
    val lastMessageReadAt: Long? = null,
    val wards: List<ChatPersonDTO>? = null,
)

/**
 * Only a name, used for message authors and for participants' wards.
 */
data class ChatPersonDTO(
    val firstName: String? = null,
    val lastName: String? = null,
)

/**
 * A preview of the thread's latest message, lighter than ChatThreadMessageDTO: it has no id,
 * attachments or sender id.
 */
data class ChatMessageDTO(
    val content: String? = null,
    val createdAt: String? = null,
    val visibility: String? = null,
    val isFlagged: Boolean? = null,
    val createdBy: ChatPersonDTO? = null,
    val flagDetails: ChatFlagDetailsDTO? = null,
)

/**
 * Only the flag's status and resolution, without the report's id or reporter.
 */
data class ChatFlagDetailsDTO(
    val status: String? = null,
    val resolutionType: String? = null,
)
