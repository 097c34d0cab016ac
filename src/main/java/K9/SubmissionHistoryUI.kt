package K9

import L9.SubmissionActionType
import L9.SubmissionHistoryCategory
import L9.SubmissionStatus
import com.branelor.attachments.provider.domain.Attachment

/** A row of the submission history: the change's [category], the submission after it, and when ([createdAt], formatted). */
data class SubmissionHistoryUI(
    val id: String,
    val category: SubmissionHistoryCategory,
    val details: SubmissionDetailsUI,
    val createdAt: String,
)

/** The submission as a history row shows it. */
data class SubmissionDetailsUI(
    val actionType: SubmissionActionType,
    val attachments: List<Attachment>,
    val content: String,
    val grade: String,
    val gradeUrl: String,
    val status: SubmissionStatus,
)
