/*
 * Requests one submission's history from the assignments API, and apiResource carries the response
 * body unchanged as the Resource's data.
 */
package usecase

import L9.SubmissionHistoryResponse
import app.core.Resource
import assignments.AssignmentsApi
import resource.apiResource

/** The changes a submission went through, oldest first as the service orders them. */
class GetSubmissionHistoryUseCase(private val api: AssignmentsApi) {

    suspend operator fun invoke(submissionId: String): Resource<SubmissionHistoryResponse> =
        apiResource({ api.getSubmissionHistory(submissionId) }) { it }
}
