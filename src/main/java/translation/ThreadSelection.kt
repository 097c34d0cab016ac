package translation

/** A chat thread as the messages list shows it. */
data class ThreadSelection(
    val id: String,
    val termId: String,
    val classId: String,
    val channel: String,
    val roomName: String,
    val attachmentCount: String,
    val lastMessageSent: String,
    val participants: List<ThreadParticipant>,
    val sentAt: String,
    val unreadMessages: Boolean,
    val flaggedMessageCount: Int,
    val participantsCount: Int,
    val isFlagged: Boolean,
    val wardNames: List<String>,
    val fullCreatorName: String,
    val lastMessageReadAt: Long,
    val threadType: String,
    val isChatTranslatable: Boolean,
    val showTranslationBanner: Boolean,
    val resolutionType: String,
    val flagStatus: String,
    val lastMessageVisibility: String,
)
