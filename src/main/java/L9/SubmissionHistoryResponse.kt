/*
 * Describes the JSON of a submission's history for Gson. Each item gives the kind of change, the
 * submission's state after it and its time. Every parameter has a default, which gives these
 * classes no-argument constructors, so Gson keeps the defaults for keys missing from the JSON. An
 * explicit JSON null still overwrites a default, even for non-null types.
 */
package L9

import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.google.gson.annotations.SerializedName

/** A submission's history as the assignments service lists it, oldest first. */
data class SubmissionHistoryResponse(
    @SerializedName("history") val history: List<SubmissionHistoryItem> = emptyList(),
)

/** One change of a submission: what kind of change, the submission as it became, and when. */
data class SubmissionHistoryItem(
    @SerializedName("id") val id: String = "",
    @SerializedName("category") val category: SubmissionHistoryCategory = SubmissionHistoryCategory.UNDEFINED,
    @SerializedName("new_value") val newValue: SubmissionHistoryValue = SubmissionHistoryValue(),
    @SerializedName("createdAt") val createdAt: String = "",
)

/** The submission after a change: its text, attachments, grade and status, and the action taken. */
data class SubmissionHistoryValue(
    @SerializedName("action_type") val actionType: SubmissionActionType = SubmissionActionType.UNDEFINED,
    @SerializedName("attachments") val attachments: List<CreateAttachmentResponse>? = null,
    @SerializedName("content") val content: String = "",
    @SerializedName("grade") val grade: String = "",
    @SerializedName("grade_url") val gradeUrl: String = "",
    @SerializedName("status") val status: SubmissionStatus = SubmissionStatus.UNDEFINED,
)

/** Who changed the submission: the student's hand-ins, the teacher's review, the assignment itself. */
enum class SubmissionHistoryCategory { UNDEFINED, REVIEW, SUBMISSION, ASSIGNMENT, CLASSWORK }

/** What was done to the submission. */
enum class SubmissionActionType {
    /**
     * UNDEFINED is the default only for a missing key; Gson matches constants by name, so a value
     * it doesn't know decodes to null, not UNDEFINED.
     */
    UNDEFINED,
    SUBMITTED,
    SAVED_DRAFT,
    MARK_REVIEW_SUBMISSION_CONTENT,
    SAVED_GRADE,
    PUBLISHED,
    MARK_AS_DONE,
    EDITED_ASSIGNMENT,
}

/** The submission's status after the change (the history rows name each by its position). */
enum class SubmissionStatus { UNDEFINED, ASSIGNED, DRAFT, TURNED_IN, REVIEWED, GRADED, RETURNED, DONE, PUBLISHED }
