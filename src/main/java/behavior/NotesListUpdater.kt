/*
 * Refreshes the teacher notes for the current class and ward and maps them into the main view
 * state, formatting each date in the user's time zone. A failed fetch returns without changing the
 * state.
 */
package behavior

import behaviorui.NoteUI
import behaviorui.ReplyTargetUI
import behaviorusecase.NotesResult
import com.branelor.pbis.behavior.BehaviorViewModel
import utils.orFalse
import helpers.isZeroOrNull
import kotlinx.coroutines.flow.update
import settings.UserSettings
import utils.formatDate
import java.util.Locale

class NotesListUpdater(private val viewModel: BehaviorViewModel) {

    suspend fun update() {
        val classId = viewModel.classesRepository.currentClass.value.item.classId
        val ward = viewModel.currentWard.value.id
        val data = viewModel.fetchTeacherNotesUseCase.getNotes(classId, ward)

        if (data is NotesResult.Success) {
            // update retries the copy against the latest value, so concurrent writes to the state
            // are not lost.
            viewModel._mainViewState.update {
                // hasMore mirrors the first note's read flag, and orFalse covers an empty list.
                it.copy(
                    status = LoadState.REFRESHING,
                    notes = data.notes.map { note ->
                        val teacher = ReplyTargetUI(note.teacher.name)
                        // The formatted date needs at least two characters or the substring below
                        // throws; e.g. "mon 2:15 PM" ends up as "Mon 2:15 pm".
                        val date = formatDate(note.date, UserSettings.getInstance().getTimeZone())
                        // Lower-case the trailing two characters and capitalize the first one.
                        val formattedDate = date.replaceRange(
                            date.length - 2,
                            date.length,
                            date.substring(date.length - 2, date.length).lowercase(Locale.ROOT)
                        ).replaceFirstChar { first -> first.uppercase(Locale.ROOT) }
                        // The sixth argument is true only for the first note; indexOf returns the
                        // first equal element, so a later note equal to it also gets true.
                        NoteUI(
                            note.noteId,
                            note.messageId,
                            teacher,
                            note.title,
                            formattedDate,
                            data.notes.indexOf(note).isZeroOrNull(),
                            note.isRead
                        )
                    },
                    hasMore = data.notes.firstOrNull()?.isRead.orFalse(),
                )
            }
        } else if (data is NotesResult.Failure) {
            // Failures leave the current state untouched.
        }
    }
}
