/*
 * Hands each attachment that the attachments sheet returns to the submit screen, one at a time.
 * Kind 1 passes the attachment on as it is, and any other kind passes a Link built from its url.
 */
package submission.history

import app.attachments.Link
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.assignment.SubmitAssignmentFragment

/**
 * The attachments sheet's listeners on the submit screen: kind 1 takes the files the sheet
 * uploaded, any other kind the links, each added to the submission.
 */
class SubmitAssignmentCallback(
    private val fragment: SubmitAssignmentFragment,
    private val kind: Int,
) : (List<Attachment>) -> Unit {
    override fun invoke(attachments: List<Attachment>) {
        for (attachment in attachments) {
            // A new observer is made for every attachment, so an empty list adds nothing to the
            // submission.
            if (kind == 1) SubmitAssignmentObserver(fragment, 1)(attachment)
            else SubmitAssignmentObserver(fragment, 2)(Link(attachment.url))
        }
    }
}
