/*
 * A single click listener serves several controls of the submit-assignment screen, and the
 * clickType given at construction picks the action. Types 0 and 1 reset the attachment list and
 * the picker, type 2 asks the view model to submit, and any other value opens the attachments
 * bottom sheet. The view model and binding are read from the fragment at click time, so the
 * fragment's binding must exist when a click arrives.
 */
package submission.history

import android.view.View
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.assignment.SubmitAssignmentFragment
import I9.SubmitAssignmentBinding
import M3.Link
import media.AttachmentType
import app.mappers.showAttachmentsBottomSheet

class SubmitAssignmentClickListener(
    private val fragment: SubmitAssignmentFragment,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (clickType) {
            0 -> resetAttachmentsList()
            1 -> resetAttachmentsList()
            2 -> viewModel.submitAssignment()
            else -> openAttachmentsDialog()
        }
    }

    /**
     * This is a getter, so it reads fragment.viewModel again on every access instead of caching
     * it.
     */
    private val viewModel get() = fragment.viewModel

    private fun resetAttachmentsList() {
        ExpandableAttachmentList.reset(binding.attachmentsList)
        binding.attachmentPicker.reset()
    }

    // Opens the bottom sheet with the file and link attachments of the submission
    private fun openAttachmentsDialog() {
        val manager = fragment.parentFragmentManager
        // A null attachments value becomes an empty list, so the sheet still opens with no files
        // or links.
        val files = viewModel.attachments.value
            ?.filter { it.type == AttachmentType.FILE }
            .orEmpty()
            .map { attachment ->
                Attachment(
                    attachment.id,
                    attachment.url,
                    attachment.url,
                    attachment.name,
                    attachment.contentType,
                    isRemovable = attachment.isRemovable
                )
            }
        // Only entries of type LINK become Link objects, and each Link keeps just the URL.
        val links = viewModel.attachments.value
            ?.filter { it.type == AttachmentType.LINK }
            .orEmpty()
            .map { attachment -> Link(attachment.url) }
        // Both lists are copied into ArrayList instances before being passed, and the sheet opens
        // at position 0. The two callbacks differ only in the code they are constructed with.
        showAttachmentsBottomSheet(
            manager,
            ArrayList(files),
            ArrayList(links),
            "assignments",
            SubmitAssignmentCallback(fragment, 1),
            SubmitAssignmentCallback(fragment, 2),
            initialPosition = 0
        )
    }

    /**
     * The cast throws ClassCastException if the fragment's binding is not a
     * SubmitAssignmentBinding.
     */
    private val binding get() = fragment.binding as SubmitAssignmentBinding
}
