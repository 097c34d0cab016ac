package submission

import app.core.Resource
import assignment.SubmissionType
import assignments.AssignmentsApi
import assignments.SubmissionDTO
import assignments.SubmitAssignmentRequest
import com.branelor.attachments.provider.domain.Attachment
import resource.apiResource

/** Hands an assignment in: the message and the ids of the attachments already uploaded. */
class SubmitAssignmentUseCase(private val api: AssignmentsApi) {

    suspend operator fun invoke(
        assignmentId: String,
        message: String,
        attachments: List<Attachment>,
        type: SubmissionType,
    ): Resource<SubmissionDTO> =
        apiResource({
            api.submitAssignment(
                assignmentId,
                SubmitAssignmentRequest(message, attachments.map { it.id }, type.name),
            )
        }) { it }
}
