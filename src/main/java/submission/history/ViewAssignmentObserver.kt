/*
 * Applies observed view-model values to the assignment view. The kind given at construction
 * decides how each value is cast and used. All kinds share one invoke, so a value of the wrong
 * type for its kind fails the cast at run time. Several branches call back into the view model:
 * they submit after the work succeeds, upload before leaving, or reset the attachment selection.
 */
package submission.history

import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.submit.R
import com.branelor.submit.assignment.AssignmentUI
import com.branelor.submit.assignment.ViewAssignmentFragment
import result.ResultHolder
import extensions.hideKeyboard
import extensions.showConfirmDialog
import extensions.showSnackbar
import extensions.showSnackbarText
import com.branelor.attachments.provider.domain.Attachment
import utils.orFalse

// kind 0: adapter.submitList
// kind 1: workInfo -> FAILED navigateBack / SUCCEEDED submitAssignment
// kind 2: marked -> show snackbar, re-enable buttons
// kind 3: selected attachment -> open attachment preview, reset selection to -1
// kind 4: toggle progress visibility
// kind 5: confirm dialog before leaving, or navigate up
// kind 6: assignment -> fill content/grade/feedback views
// kind 7: show snackbar with a string resource
// kind 8: hide keyboard
class ViewAssignmentObserver(private val fragment: ViewAssignmentFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.adapter.submitList(value as List<Attachment?>?)
            1 -> {
                // Only FAILED and SUCCEEDED trigger an action; other states such as ENQUEUED or
                // RUNNING pass through without effect.
                val workInfo = value as WorkInfo
                if (workInfo.state == WorkInfo.State.FAILED) {
                    fragment.submitViewModel.navigateBack()
                }
                if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    fragment.submitViewModel.submitAssignment()
                }
            }
            2 -> {
                // Only a non-null result holding true triggers an action; null, false or a null
                // value leave the buttons unchanged.
                val markedResult = value as ResultHolder<Boolean>?
                markedResult?.let { data ->
                    data.getValue()?.takeIf { it }?.let {
                        fragment.binding.root.showSnackbarText(
                            fragment.getString(R.string.marked_as_submitted_message),
                            true
                        )
                        val viewAssignmentLayout =
                            fragment.binding.viewAssignmentFragmentEditTextContainer.submitButtonsContainer
                        viewAssignmentLayout.submitButton.isEnabled = true
                        viewAssignmentLayout.markAsSubmittedButton.isEnabled = true
                    }
                }
            }
            3, 7 -> {
                // Kinds 3 and 7 both read an Int; for kind 3, -1 means nothing is selected, and
                // any other null value throws at id!!.
                val id = value as Int?
                if (kind == 3) {
                    when (id) {
                        -1 -> {}
                        else -> {
                            AttachmentViewerFragment.openAttachmentPreview(
                                fragment.binding.root.findNavController(),
                                fragment.submitViewModel.attachments.value ?: emptyList(),
                                id!!
                            )
                            // Resetting to -1 makes the next emission fall into the no-op branch,
                            // so the same selection does not reopen the preview. For example,
                            // selecting 2 opens the preview, then -1 arrives and nothing happens.
                            fragment.submitViewModel.selectedViewAttachment.value = -1
                        }
                    }
                } else {
                    // For kind 7 the Int is a string resource id, and a null value throws here.
                    fragment.binding.root.showSnackbar(id!!, true)
                }
            }
            4, 5, 8 -> {
                // Kinds 4, 5 and 8 read a Boolean; kinds 4 and 5 throw on null, while kind 8
                // ignores it.
                val flag = value as Boolean?
                if (kind == 4) {
                    fragment.binding.viewAssignmentFragmentProgressBar.visibility =
                        if (!flag!!) View.GONE else View.VISIBLE
                } else if (kind == 5) {
                    // The dialog appears only when flag is true and the user's shouldShowAlerts is
                    // not true, and a null user counts as false. For example, flag true with no
                    // user loaded shows the dialog, while flag false always navigates up at once.
                    if (flag!! && !fragment.submitViewModel.currentUser.value?.shouldShowAlerts().orFalse()) {
                        fragment.requireContext().showConfirmDialog(
                            R.string.custom_mark_as_submitted_dialog_title,
                            R.string.custom_mark_as_submitted_dialog_message
                        ) {
                            // Confirming uploads the attachments before leaving, the same steps as
                            // ViewAssignmentCallback kind 0.
                            fragment.submitViewModel.uploadAttachments()
                            fragment.findNavController().navigateUp()
                        }
                    } else {
                        fragment.findNavController().navigateUp()
                    }
                } else if (flag != null) {
                    // Kind 8 hides the keyboard for true and false alike.
                    fragment.binding.root.hideKeyboard()
                }
            }
            6 -> {
                val ui = value as AssignmentUI
                // An empty id hides the whole root view, not only the text fields below, which are
                // filled either way.
                val textVisibility = if (ui.id.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.root.visibility = textVisibility
                fragment.binding.studentAssignmentCardContentText.text =
                    ui.submission.content.content.ifEmpty {
                        fragment.getString(R.string.placeholder_no_text_submitted)
                    }
                fragment.binding.studentAssignmentCardGradeText.text =
                    String.format(
                        fragment.getString(R.string.placeholder_assignment_grade),
                        ui.submission.grade,
                        ui.maxPoints
                    )
                fragment.binding.studentAssignmentCardCommentText.text =
                    ui.submission.feedback
            }
        }
    }
}
