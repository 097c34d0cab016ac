package behaviorui

/** A teacher a note can be answered to. */
data class ReplyTargetUI(val teacherName: String)

/** One note row of the notes list; [body] is the text typed to send about it. */
data class NoteUI(
    val noteId: String,
    val messageId: String,
    val selectedTeacher: ReplyTargetUI,
    val itemTitle: String,
    val date: String,
    val isExpanded: Boolean,
    val isRead: Boolean,
    val body: String = "",
)

/** The overview's header: the student, their photo, their points and the overview note's id. */
data class NoteHeaderUI(
    val profileImage: String?,
    val points: Int,
    val noteUUID: String,
    val studentFullName: String,
)

/** A reward shown under the overview; unlocked once the student has its points. */
data class NoteAttachmentUI(
    val itemTitle: String,
    val category: String,
    val points: Int,
    val imageName: String,
    val isUnlocked: Boolean,
)

/** One entry of the student's overview. */
data class NoteItemUI(
    val itemTitle: String,
    val category: String,
    val points: Int,
    val body: String,
    val tag: String,
    val timestamp: Long,
)
