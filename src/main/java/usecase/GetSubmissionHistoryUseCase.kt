package usecase

import assignments.AssignmentsApi
import assignments.SubmissionContentDTO
import resource.ResourceSuccess
import resource.apiResource

/** The versions a submission went through, newest as the service orders them. */
class GetSubmissionHistoryUseCase(private val api: AssignmentsApi) {

    /** The submission's versions; empty when the service cannot be reached or refuses. */
    suspend operator fun invoke(submissionId: String): List<SubmissionContentDTO> =
        when (val result = apiResource({ api.getSubmissionHistory(submissionId) }) { it }) {
            is ResourceSuccess -> result.data
            else -> emptyList()
        }
}
