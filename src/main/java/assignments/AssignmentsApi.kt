/*
 * Retrofit endpoints of the assignments service. AssignmentsRepository calls getAssignment.
 */
package assignments

import L9.SubmissionHistoryItem
import L9.SubmissionHistoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The assignments service: an assignment, a submission's history, and handing in a new version of it. */
interface AssignmentsApi {

    @GET("v1/assignments/{assignmentId}")
    suspend fun getAssignment(@Path("assignmentId") assignmentId: String): Response<AssignmentDTO>

    /**
     * Handing in posts a new version to the submission's history path, not to the assignment; the
     * same path answers the GET below.
     */
    @POST("v1/submissions/{submissionId}/history")
    suspend fun submitAssignment(
        @Path("submissionId") submissionId: String,
        @Body version: SubmitAssignmentRequest,
    ): Response<SubmissionHistoryItem>

    /**
     * Returns the submission's handed-in versions, keyed by submission id rather than assignment
     * id.
     */
    @GET("v1/submissions/{submissionId}/history")
    suspend fun getSubmissionHistory(@Path("submissionId") submissionId: String): Response<SubmissionHistoryResponse>
}
