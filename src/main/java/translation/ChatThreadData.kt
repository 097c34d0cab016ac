package translation

/** A chat thread in the domain: its id and its members. */
data class ChatThreadData(
    val id: String,
    val participants: List<ThreadParticipant> = emptyList(),
)
