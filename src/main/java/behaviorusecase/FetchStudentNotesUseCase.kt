package behaviorusecase

import behaviordata.BehaviorRepository
import resource.ResourceError
import resource.ResourceSuccess

/** Loads the student's notes. */
class FetchStudentNotesUseCase(private val repository: BehaviorRepository) {

    /** The notes about [studentId] in class [classId]. */
    suspend fun getNotes(classId: String, studentId: String): NotesResult =
        when (val result = repository.fetchStudentNotes(classId, studentId)) {
            is ResourceSuccess -> NotesResult.Success(result.data)
            is ResourceError -> NotesResult.Failure(result.message)
            else -> NotesResult.Failure(null)
        }
}
