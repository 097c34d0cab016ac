/*
 * Loads the behavior screen by fetching a student's overview and the note attachments at the same
 * time, then folding both into the view model's main state. loadData first publishes a loading
 * state, starts both fetches in the given scope, and waits for both results. Only a successful
 * overview produces a new state; failed attachments just give an empty reply target list. The
 * helpers read the current class, ward and user when they are called.
 */
package behavior

import behaviorui.NoteAttachmentUI
import behaviorui.NoteHeaderUI
import behaviorui.NoteItemUI
import behaviorusecase.NoteAttachmentsResult
import behaviorusecase.OverviewResult
import com.branelor.pbis.behavior.BehaviorViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class BehaviorScreenLoader(private val viewModel: BehaviorViewModel) {

    suspend fun loadData(scope: CoroutineScope) {
        viewModel._mainViewState.emit(MainViewState(status = LoadState.LOADING))

        // Both requests start before either is awaited, so they run concurrently in the caller's
        // scope.
        val attachmentsDeferred = scope.async { getAttachments() }
        val overviewDeferred = scope.async { getStudentOverview() }

        val result = overviewDeferred.await()
        val attachmentsResult = attachmentsDeferred.await()

        if (result is OverviewResult.Success) {
            val overview = result.overview
            val points = overview.points
            val noteDetail = NoteHeaderUI(
                profileImage = overview.profileImage,
                points = points,
                noteUUID = overview.noteUUID,
                studentFullName = "${overview.studentFirstName} ${overview.studentLastName}",
            )

            val teachers = if (attachmentsResult is NoteAttachmentsResult.Success) {
                attachmentsResult.attachments.map {
                    // An attachment is unlocked once the overview's points reach its points, e.g.
                    // 50 points unlocks a 50-point item but not a 60-point one.
                    NoteAttachmentUI(
                        it.itemTitle,
                        it.category,
                        it.points,
                        imageName = "${it.tag}.png",
                        isUnlocked = points >= it.points
                    )
                }
            } else {
                emptyList()
            }

            // Copying the current value keeps fields that this method does not set.
            viewModel._mainViewState.value = viewModel._mainViewState.value.copy(
                status = LoadState.SUCCESS,
                replyTargets = teachers,
                noteDetail = noteDetail,
                noteItems = overview.notes.map {
                    // Notes are listed newest first by timestamp.
                    NoteItemUI(
                        itemTitle = it.itemTitle,
                        category = it.category,
                        points = it.points,
                        body = it.body,
                        tag = it.tag,
                        timestamp = it.timestamp
                    )
                }.sortedByDescending { it.timestamp },
            )
        }
    }

    private suspend fun getAttachments(): NoteAttachmentsResult {
        val classId = viewModel.classesRepository.currentClass.value.item.classId
        // Attachments always use the ward, while the overview uses the signed-in user unless
        // masquerading.
        val ward = viewModel.currentWard.value.id
        return viewModel.fetchNoteAttachmentsUseCase.execute(classId, ward)
    }

    private suspend fun getStudentOverview(): OverviewResult {
        val classId = viewModel.classesRepository.currentClass.value.item.classId
        // The ward is only used while masquerading; otherwise the signed-in user is used.
        val currentUser = viewModel.currentWard.value.id.takeIf {
            viewModel.authRepository.currentSession.value.isMasquerading()
        } ?: viewModel.currentUser.value.id
        return viewModel.fetchStudentOverviewUseCase.execute(classId, currentUser)
    }
}
