package translation

/** A chat thread in the domain: its id, its members and its type (such as THREAD_TYPE_BROADCAST). */
data class ChatThreadData(
    val id: String,
    val participants: List<ThreadParticipant> = emptyList(),
    val threadType: String = "",
)
