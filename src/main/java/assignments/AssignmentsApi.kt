package assignments

import L9.SubmissionHistoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The assignments service: an assignment, handing it in and a submission's history. */
interface AssignmentsApi {

    @GET("v1/assignments/{assignmentId}")
    suspend fun getAssignment(@Path("assignmentId") assignmentId: String): Response<AssignmentDTO>

    @POST("v1/assignments/{assignmentId}/submissions")
    suspend fun submitAssignment(
        @Path("assignmentId") assignmentId: String,
        @Body request: SubmitAssignmentRequest,
    ): Response<SubmissionDTO>

    @GET("v1/submissions/{submissionId}/history")
    suspend fun getSubmissionHistory(@Path("submissionId") submissionId: String): Response<SubmissionHistoryResponse>
}
