package members

/**
 * A member of a chat thread as the thread details screen shows them: [role] is a string resource
 * id, [lastSeenMessageCreatedAt] when the newest message they have read was sent.
 */
data class ThreadMemberUI(
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val role: Int,
    val lastSeenMessageCreatedAt: String? = null,
)
