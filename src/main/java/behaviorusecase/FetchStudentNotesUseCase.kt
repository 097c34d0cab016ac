package behaviorusecase

import app.core.Resource
import behaviordata.BehaviorRepository
import behaviorui.BehaviorItemUI
import resource.ResourceError
import resource.ResourceSuccess

/** Loads the selected class's behavior rows; the repository keeps them for the screens. */
class FetchStudentNotesUseCase(private val repository: BehaviorRepository) {

    suspend operator fun invoke(): Resource<List<BehaviorItemUI>> = repository.fetchNotes()

    /** The notes about [studentId] in class [classId]. */
    suspend fun getNotes(classId: String, studentId: String): NotesResult =
        when (val result = repository.fetchStudentNotes(classId, studentId)) {
            is ResourceSuccess -> NotesResult.Success(result.data)
            is ResourceError -> NotesResult.Failure(result.message)
            else -> NotesResult.Failure(null)
        }
}
