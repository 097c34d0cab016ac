package draft

import com.branelor.attachments.provider.domain.Attachment

/**
 * What was last handed in (or saved) for an assignment: the message and the attachments. The
 * submit screen compares its fields against it to tell whether anything changed.
 */
data class SubmissionDraft(
    val message: String = "",
    val attachments: List<Attachment> = emptyList(),
)
