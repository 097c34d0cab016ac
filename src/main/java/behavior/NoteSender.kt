/*
 * Sends a note's reply text as a message to its teacher and, on success, asks the view model to
 * open the resulting thread; a failure produces no event.
 */
package behavior

import behaviordomain.NoteDraft
import behaviordomain.TeacherInfo
import behaviorui.NoteUI
import behaviorusecase.SendMessageResult
import chatmappers.toThreadUI
import com.branelor.pbis.behavior.BehaviorViewModel

class NoteSender(
    private val viewModel: BehaviorViewModel,
    private val noteUI: NoteUI,
    private val noteId: String
) {
    suspend fun send() {
        val sendNoteAsMessageUseCase = viewModel.sendNoteAsMessageUseCase
        val classId = viewModel.classesRepository.currentClass.value.item.classId
        // Falls back to an empty string when no note header has been loaded yet.
        val noteUUID = viewModel._mainViewState.value.noteDetail?.noteUUID ?: ""

        val noteDraft = NoteDraft(
            noteUI.noteId,
            noteUI.messageId,
            noteUI.body,
            TeacherInfo(noteUI.selectedTeacher.teacherName),
            "",
            false
        )

        // The constructor's noteId is passed next to the draft, which carries noteUI's own noteId.
        val result = sendNoteAsMessageUseCase.execute(noteDraft, classId, noteId, noteUUID)

        when (result) {
            is SendMessageResult.Failure -> {}
            is SendMessageResult.Success -> {
                viewModel.sendEvent(
                    OpenThreadEvent(
                        thread = result.message.toThreadUI()
                    )
                )
            }
            else -> {}
        }
    }
}
