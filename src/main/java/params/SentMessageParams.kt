package params

/**
 * What the analytics event for a sent chat message reports: the class, how many recipients the
 * message went to, the thread and the kind of message.
 */
data class SentMessageParams(
    val classId: String,
    val recipientCount: String,
    val threadId: String = "",
    val messageType: String = "",
)
