package threadmodels

/**
 * A thread of the messages list, as the list hands it on when the user opens it: its [id], its
 * [participants] and their names, the [lastMessage] and its [timestamp] (epoch millis), the
 * thread's [name] and whether it is read and muted.
 */
data class ThreadEvent(
    val id: String,
    val participants: List<Any> = emptyList(),
    val participantNames: List<String> = emptyList(),
    val lastMessage: String = "",
    val timestamp: Long = 0L,
    val name: String = "",
    val isRead: Boolean = true,
    val isMuted: Boolean = false,
)
