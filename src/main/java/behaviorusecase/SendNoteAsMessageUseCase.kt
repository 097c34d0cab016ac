/*
 * Sends behavior messages through the repository in two ways. invoke sends a row's text under the
 * selected class. execute turns a NoteDraft into a TeacherNote, stores it for a student and maps
 * the outcome to a SendMessageResult.
 */
package behaviorusecase

import app.core.Resource
import behaviordata.BehaviorRepository
import behaviordomain.NoteDraft
import behaviordomain.TeacherNote
import behaviorui.BehaviorItemUI
import resource.ResourceError
import resource.ResourceSuccess
import java.util.Date

/** Sends [text] as a message about the note [item] to its teacher. */
class SendNoteAsMessageUseCase(private val repository: BehaviorRepository) {

    /**
     * The row's id is passed as the note id, and the class is whichever one is selected when the
     * call runs.
     */
    suspend operator fun invoke(item: BehaviorItemUI, text: String): Resource<Unit> =
        repository.sendNoteMessage(item.id, text)

    /**
     * Stores [draft] among the notes about [studentId] in class [classId] (under the overview note
     * [noteUUID]); on success, the note as stored.
     */
    suspend fun execute(draft: NoteDraft, classId: String, studentId: String, noteUUID: String): SendMessageResult {
        // The date is taken now on this device, so the stored note and the one returned in Success
        // carry the same timestamp.
        val note = TeacherNote(draft.noteId, draft.messageId, draft.teacher, draft.title, draft.body, Date(), draft.isRead)
        return when (val result = repository.addStudentNote(classId, studentId, note, noteUUID)) {
            is ResourceSuccess -> SendMessageResult.Success(note)
            is ResourceError -> SendMessageResult.Failure(result.message)
            else -> SendMessageResult.Failure(null)
        }
    }
}
