/*
 * Sends one submission version to AssignmentsApi.submitAssignment and returns the created history
 * item wrapped in a Resource. A single flag chooses between the draft markers and the turned-in
 * markers.
 */
package submission

import L9.SubmissionActionType
import L9.SubmissionHistoryCategory
import L9.SubmissionHistoryItem
import L9.SubmissionHistoryValue
import L9.SubmissionStatus
import app.core.Resource
import assignments.AssignmentsApi
import assignments.SubmitAssignmentRequest
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import resource.apiResource

/**
 * Hands an assignment in (or keeps it as a [draft]): the comment and the attachments (uploaded by
 * the attachments sheet) become a new version in the submission's history.
 */
class SubmitAssignmentUseCase(private val api: AssignmentsApi) {

    suspend operator fun invoke(
        submissionId: String,
        message: String,
        attachments: List<Attachment>,
        draft: Boolean,
    ): Resource<SubmissionHistoryItem> =
        apiResource({
            // With draft set, the request carries SAVED_DRAFT and DRAFT; otherwise it carries
            // SUBMITTED and TURNED_IN. The action and the status therefore always agree.
            api.submitAssignment(
                submissionId,
                SubmitAssignmentRequest(
                    category = SubmissionHistoryCategory.SUBMISSION,
                    newValue = SubmissionHistoryValue(
                        actionType = if (draft) SubmissionActionType.SAVED_DRAFT else SubmissionActionType.SUBMITTED,
                        attachments = attachments.map {
                            // Each attachment is sent in the upload response shape with its id,
                            // URL, file name and MIME type; an empty list sends none.
                            CreateAttachmentResponse(id = it.id, public_url = it.url, file_name = it.fileName, mime_type = it.mimeType)
                        },
                        content = message,
                        status = if (draft) SubmissionStatus.DRAFT else SubmissionStatus.TURNED_IN,
                    ),
                ),
            )
        }) { it }
}
