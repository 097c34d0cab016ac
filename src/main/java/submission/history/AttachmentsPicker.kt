/*
 * Opens the attachments sheet with the submission's current attachments split in two. Files are
 * passed as they are, and links are passed as Link values built from their URLs. Two
 * SubmitAssignmentCallback objects on the same fragment, told apart by 1 and 2, receive what the
 * sheet hands back.
 */
package submission.history

import app.attachments.Link
import app.mappers.AppMappers
import com.branelor.submit.assignment.SubmitAssignmentFragment
import media.AttachmentType

/**
 * The submit screen's attach button: [show] opens the attachments sheet on the submission's files
 * and links (uploaded into the "assignments" folder); what the sheet hands back is added to the
 * submission.
 */
class AttachmentsPicker(private val fragment: SubmitAssignmentFragment) {
    fun show() {
        val attachments = fragment.viewModel.attachments.value.orEmpty()
        AppMappers.showAttachmentsDialog(
            fragment.parentFragmentManager,
            ArrayList(attachments.filter { it.type != AttachmentType.LINK }),
            ArrayList(attachments.filter { it.type == AttachmentType.LINK }.map { Link(it.url) }),
            "assignments",
            SubmitAssignmentCallback(fragment, 1),
            SubmitAssignmentCallback(fragment, 2),
        )
    }
}
