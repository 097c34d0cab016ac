/*
 * Offers the selected class's overview rows through invoke and the overview flow. It also offers
 * one student's overview as an OverviewResult, where any Resource that is neither a success nor an
 * error becomes a failure with no message.
 */
package behaviorusecase

import app.core.Resource
import behaviordata.BehaviorRepository
import behaviorui.BehaviorItemUI
import resource.ResourceError
import resource.ResourceSuccess
import kotlinx.coroutines.flow.StateFlow

/** Loads the selected class's behavior rows; the repository keeps them for the screens. */
class FetchStudentOverviewUseCase(private val repository: BehaviorRepository) {

    /**
     * Goes through fetchOverview, so a success also updates the overview flow exposed below; a
     * failure leaves it as it was.
     */
    suspend operator fun invoke(): Resource<List<BehaviorItemUI>> = repository.fetchOverview()

    /** The overview rows last loaded. */
    val overview: StateFlow<List<BehaviorItemUI>> get() = repository.overview

    /** The behavior overview of [studentId] in class [classId]. */
    suspend fun execute(classId: String, studentId: String): OverviewResult =
        when (val result = repository.fetchStudentOverview(classId, studentId)) {
            is ResourceSuccess -> OverviewResult.Success(result.data)
            is ResourceError -> OverviewResult.Failure(result.message)
            else -> OverviewResult.Failure(null)
        }
}
