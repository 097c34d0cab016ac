package behaviordomain

import java.util.Date

/** The teacher a note comes from (and a reply goes to). */
data class TeacherInfo(val name: String)

/** A teacher's note about a student. */
data class TeacherNote(
    val noteId: String,
    val messageId: String,
    val teacher: TeacherInfo,
    val title: String,
    val body: String,
    val date: Date,
    val isRead: Boolean,
)

/** A note being sent: its ids, its text, the teacher it goes to, its title and read flag. */
data class NoteDraft(
    val noteId: String,
    val messageId: String,
    val body: String,
    val teacher: TeacherInfo,
    val title: String,
    val isRead: Boolean,
)
