package translation

/** A member of a chat thread. */
data class ThreadParticipant(
    val id: String = "",
    val userId: String,
    val participantType: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val email: String,
    val translateMessages: Boolean = false,
    val lastSeenMessageCreatedAt: String? = null,
    val wards: List<String> = emptyList(),
)
