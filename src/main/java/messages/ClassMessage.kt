package messages

/** A new message in a class's thread, as a push or the live connection delivers it. */
data class ClassMessage(
    val classId: String,
    val threadId: String,
    val text: String = "",
)
