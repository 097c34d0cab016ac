/*
 * Wraps two repository calls. invoke refreshes the kept reward rows and returns the raw Resource.
 * execute loads one class's rewards and turns the outcome into a NoteAttachmentsResult, where any
 * Resource that is neither a success nor an error becomes a failure with no message.
 */
package behaviorusecase

import app.core.Resource
import behaviordata.BehaviorRepository
import behaviorui.BehaviorItemUI
import resource.ResourceError
import resource.ResourceSuccess

/** Loads the selected class's behavior rows; the repository keeps them for the screens. */
class FetchClassRewardsUseCase(private val repository: BehaviorRepository) {

    /**
     * Goes through fetchRewards, so on success the rows are also published to the repository's
     * rewards flow.
     */
    suspend operator fun invoke(): Resource<List<BehaviorItemUI>> = repository.fetchRewards()

    /** The rewards of class [classId] that [studentId] can unlock. */
    suspend fun execute(classId: String, studentId: String): NoteAttachmentsResult =
        when (val result = repository.fetchClassRewards(classId)) {
            is ResourceSuccess -> NoteAttachmentsResult.Success(result.data)
            is ResourceError -> NoteAttachmentsResult.Failure(result.message)
            else -> NoteAttachmentsResult.Failure(null)
        }
}
