/*
 * Turns values from many fragment observers into UI updates, with kind choosing the handler. List,
 * attachment and link values go to the adapter or view model. State values set texts, visibility
 * and button states, and event values trigger snackbars, a dialog or navigation. Each branch casts
 * the value to the type its source emits, so a kind paired with a source of another type fails
 * with a ClassCastException.
 */
package submission.history

import androidx.core.view.isVisible
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.submit.R
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.SubmitAssignmentFragment
import result.ResultHolder
import extensions.hideKeyboard
import extensions.showConfirmationDialog
import extensions.showSnackbar
import extensions.showSnackbarRes
import app.attachments.Link
import utils.orFalse

// One class serves several observers of the fragment; kind selects which one.
class SubmitAssignmentObserver(private val fragment: SubmitAssignmentFragment, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                // A null list is passed to the adapter unchanged.
                val list = it as List<Nothing>?
                val adapter = fragment.adapter
                adapter.submitList(list)
            }
            1 -> {
                // A null value returns before the view model is touched; kind 2 does the same for
                // links.
                val attachment2 = it as Attachment? ?: return
                fragment.viewModel.addAttachment(attachment2)
            }
            2 -> {
                val link = it as Link? ?: return
                fragment.viewModel.addLink(link)
            }
            // Only Draft shows the drafted text. Graded, Submitted, null and any other state all
            // show the submitted text.
            3 -> when (it as SubmissionState?) {
                SubmissionState.Graded -> fragment.binding.statusText.text =
                    fragment.getString(R.string.assignment_status_submitted)
                SubmissionState.Draft -> fragment.binding.statusText.text =
                    fragment.getString(R.string.assignment_status_drafted_text)
                SubmissionState.Submitted -> fragment.binding.statusText.text =
                    fragment.getString(R.string.assignment_status_submitted)
                else -> fragment.binding.statusText.text =
                    fragment.getString(R.string.assignment_status_submitted)
            }
            4 -> {
                val workInfo = it as WorkInfo
                // The two checks are independent. ENQUEUED, RUNNING, BLOCKED and CANCELLED states
                // pass both and change nothing.
                if (workInfo.state == WorkInfo.State.FAILED) {
                    fragment.viewModel.navigateBack()
                }

                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    fragment.viewModel.onMessageThreadCreated()
                }
            }
            // The snackbar and the re-enabling of both bottom bar buttons run only when
            // getContentIfNotHandled yields true; false or null does nothing. Kind 6 follows the
            // same rule.
            5 -> (it as ResultHolder<Boolean>?)?.let {
                if (it.getContentIfNotHandled() == true) {
                    fragment.binding.root.showSnackbar(
                        fragment.getString(R.string.assignment_unassigned_success),
                        true
                    )
                    val button = fragment.binding.teacherInfo.bottomBar
                    button.primaryButton.setEnabled(true)
                    button.secondaryButton.setEnabled(true)
                }
            }
            6 -> (it as ResultHolder<Boolean>?)?.let {
                if (it.getContentIfNotHandled() == true) {
                    // The teacher's name is null when the assignment UI value or its teacher is
                    // absent.
                    fragment.binding.root.showSnackbar(
                        fragment.getString(
                            R.string.assignment_assigned_success,
                            fragment.viewModel.getAssignmentUi().value?.teacher?.fullName
                        ),
                        false
                    )
                    val button = fragment.binding.teacherInfo.bottomBar
                    button.primaryButton.setEnabled(true)
                    button.secondaryButton.setEnabled(true)
                }
            }
            7 -> {
                val position = it as Int

                // A value of -1 means nothing is selected.
                if (position != -1) {
                    val navController = fragment.binding.root.findNavController()

                    // With no attachments loaded, an empty list is passed along with the position.
                    val allAttachments = fragment.viewModel.getAttachments().value
                        ?: emptyList()

                    AttachmentViewerFragment.openAttachmentPreview(
                        navController,
                        allAttachments,
                        position
                    )

                    // The selection is reset to -1 so that a later delivery of the same value does
                    // not reopen the preview. The check above skips -1 itself.
                    fragment.viewModel.getMutableSelectedPosition().value = -1
                }
            }
            8 -> {
                val it = it as Boolean
                // The loading view is shown exactly while the value is true.
                fragment.binding.loadingView.isVisible = it
            }
            9 -> {
                val it = it as Boolean
                // The dialog appears only when the flag is true and the current user is not marked
                // saved. Its callback runs FragmentCallback kind 0, which starts the attachment
                // upload and then navigates up. In every other case the fragment navigates up at
                // once.
                if (it && !fragment.viewModel.getCurrentUser().value?.isSaved.orFalse()) {
                    fragment.requireContext().showConfirmationDialog(
                        R.string.attachment_permission_blocked,
                        R.string.go_to_settings
                    ) { FragmentCallback(fragment, 0).invoke() }
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
            10 -> {
                val assignment = it as AssignmentUI
                val fileRequired = assignment.fileRequired
                fragment.binding.also {
                    // The whole screen stays hidden until the assignment has a non-empty id. Both
                    // file-required views follow fileRequired together.
                    it.root.isVisible = assignment.id.length > 0
                    it.teacherInfo.setTeacherHint(assignment.teacher.fullName)
                    it.dueDate.text = assignment.formattedDueDate
                    it.tvFileRequired.isVisible = fileRequired
                    it.ivFileRequired.isVisible = fileRequired
                }
            }
            11 -> {
                // The value is a string resource id and is shown directly as a snackbar.
                val messageRes = it as Int
                fragment.binding.root.showSnackbarRes(messageRes, true)
            }
            else -> {
                // Every kind not matched above lands here. Any non-null value, true or false,
                // hides the keyboard, and null is ignored.
                val flag = it as Boolean?
                if (flag != null) {
                    fragment.binding.root.hideKeyboard()
                }
            }
        }
    }
}
