package chatmappers

import behaviordomain.TeacherNote
import com.branelor.chat.ui.models.ThreadUI

/** The message thread a sent note opens: the thread with the note's teacher, ending with the note. */
fun TeacherNote.toThreadUI(): ThreadUI =
    ThreadUI(
        id = messageId,
        title = teacher.name,
        name = teacher.name,
        lastMessage = body,
        lastMessageAt = date.time,
    )
