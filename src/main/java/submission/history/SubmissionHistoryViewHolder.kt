/*
 * Fills one history row with the date, content, expandable grade, attachment list, an optional
 * late marker, and a status icon and label. Lateness comes from the view model's submission and
 * assignmentDueDate, so both must be set before rows bind. The icon is picked by a first `when` on
 * the ordinals of category, status and action type. A second `when` on status alone then sets the
 * label. Because the cases match on ordinals, reordering those enums changes what is shown.
 */
package submission.history

import I9.SubmissionHistoryItemBinding
import K9.SubmissionHistoryUI
import L9.SubmissionActionType
import viewholder.BaseViewHolder
import android.view.View
import com.branelor.submit.assignment.SubmissionHistoryViewModel
import app.ui.listeners.ExpandCollapseClickListener as ExpandClickListener
import y8.ExpandListClickListener
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import com.branelor.app.R

class SubmissionHistoryViewHolder(
    val binding: SubmissionHistoryItemBinding
) : BaseViewHolder(binding.root) {

    /**
     * Each text is also copied into contentDescription, so screen readers announce the same string
     * that is displayed.
     */
    fun bind(submissionHistoryUI: SubmissionHistoryUI, viewModel: SubmissionHistoryViewModel) {
        val historyDate = binding.historyDate
        historyDate.text = submissionHistoryUI.createdAt
        historyDate.contentDescription = submissionHistoryUI.createdAt

        val details = submissionHistoryUI.details
        val contentText = binding.contentText
        contentText.text = details.content
        contentText.contentDescription = details.content

        val gradeText = binding.gradeText
        val grade = details.grade
        gradeText.setExpandableText(grade)
        gradeText.contentDescription = grade
        // An empty grade hides the view with GONE, which also removes its space from the layout.
        gradeText.visibility = if (grade.isNotEmpty()) View.VISIBLE else View.GONE
        // Each bind installs a new listener bound to this row's view, replacing the listener set
        // for the row's previous item.
        gradeText.setOnClickListener(ExpandClickListener(gradeText, 1))

        val attachmentsList = binding.attachmentsList
        val attachments = details.attachments
        attachmentsList.setAttachments(attachments)
        // An empty attachment list is hidden in the same way as an empty grade.
        attachmentsList.visibility = if (attachments.isNotEmpty()) View.VISIBLE else View.GONE
        attachmentsList.setOnClickListener(ExpandListClickListener(2, attachmentsList))

        // Shows the late marker when the submission was turned in after the due date
        if (viewModel.submission.value?.turnedIn == true) {
            // The quoted 'Z' is matched as a literal character, so both strings are parsed in the
            // device's default time zone. A non-empty string that does not match the pattern makes
            // parse throw ParseException, which nothing here catches.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            // A missing or empty turnedInAt or due date skips the check.
            val turnedInDate: Date? = viewModel.submission.value?.turnedInAt?.takeIf { it.isNotEmpty() }?.let { format.parse(it) }
            val dueDate: Date? = viewModel.assignmentDueDate.value?.takeIf { it.isNotEmpty() }?.let { format.parse(it) }
            // The check is strict, so a turn-in at exactly the due instant does not show the
            // marker.
            if (turnedInDate != null && dueDate != null && turnedInDate > dueDate) {
                binding.lateIndicator.visibility = View.VISIBLE
            }
        }

        val statusText = binding.statusText
        val root = binding.root
        val statusIcon = binding.statusIcon
        val status = details.status
        val actionType = details.actionType
        // Category ordinal 1 changes the icon only for statuses 4 to 7 when the action type
        // matches. For example, status 5 with SAVED_GRADE gets the changed icon and the "graded"
        // description. Status 5 with any other action leaves the icon as it was. Statuses outside
        // 4 to 7 get the changed icon and the "updated" description.
        when (submissionHistoryUI.category.ordinal) {
            1 -> when (status.ordinal) {
                4 -> if (actionType == SubmissionActionType.MARK_REVIEW_SUBMISSION_CONTENT) {
                    statusIcon.setImageResource(R.drawable.submission_status_done)
                    statusIcon.contentDescription = root.context.getString(R.string.submission_status_reviewed)
                }
                5 -> if (actionType == SubmissionActionType.SAVED_GRADE) {
                    statusIcon.setImageResource(R.drawable.submission_status_changed)
                    statusIcon.contentDescription = root.context.getString(R.string.submission_status_graded)
                }
                6 -> if (actionType == SubmissionActionType.PUBLISHED) {
                    statusIcon.setImageResource(R.drawable.submission_status_done)
                    statusIcon.contentDescription = root.context.getString(R.string.submission_status_returned)
                }
                7 -> if (actionType == SubmissionActionType.MARK_AS_DONE) {
                    statusIcon.setImageResource(R.drawable.submission_status_changed)
                    statusIcon.contentDescription = root.context.getString(R.string.submission_status_done)
                }
                else -> {
                    statusIcon.setImageResource(R.drawable.submission_status_changed)
                    statusIcon.contentDescription = root.context.getString(R.string.submission_status_updated)
                }
            }
            // Under category 2, status 0 sets only the text and description and leaves the icon
            // image alone. Statuses 2 and 3 get the turned-in icon only when the action type is
            // SUBMITTED.
            2 -> when (status.ordinal) {
                0 -> {
                    statusText.setText(R.string.submission_status_updated)
                    statusIcon.contentDescription = root.context.getString(R.string.submission_status_updated)
                }
                2, 3 -> if (actionType == SubmissionActionType.SUBMITTED) {
                    statusIcon.setImageResource(R.drawable.submission_status_changed)
                    statusIcon.contentDescription = root.context.getString(R.string.submission_status_turned_in)
                }
                else -> {
                    statusText.setText(R.string.submission_status_updated)
                    statusIcon.setImageResource(R.drawable.submission_status_changed)
                    statusIcon.contentDescription = root.context.getString(R.string.submission_status_updated)
                }
            }
            // Categories 3 and 4 set an icon only for EDITED_ASSIGNMENT.
            3, 4 -> if (actionType == SubmissionActionType.EDITED_ASSIGNMENT) {
                statusIcon.setImageResource(R.drawable.submission_status_changed)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_assignment_edited)
            }
            else -> {
                // Every other category ordinal, including 0, falls back to the changed icon with
                // the "updated" description.
                statusIcon.setImageResource(R.drawable.submission_status_changed)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_updated)
            }
        }

        // This block runs after the first one and always overwrites statusText and the icon's
        // contentDescription, so only the icon image from the first block survives. For example,
        // category 3 with EDITED_ASSIGNMENT and status 1 first gets the "assignment edited"
        // description, which is then replaced by "assigned".
        when (status.ordinal) {
            0 -> {
                statusText.setText(R.string.submission_status_updated)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_updated)
            }
            1 -> {
                statusText.setText(R.string.submission_status_assigned)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_assigned)
            }
            2 -> {
                statusText.setText(R.string.submission_status_draft)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_draft)
            }
            3 -> {
                statusText.setText(R.string.submission_status_turned_in)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_turned_in)
            }
            4 -> {
                statusText.setText(R.string.submission_status_reviewed)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_reviewed)
            }
            5 -> {
                statusText.setText(R.string.submission_status_graded)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_graded)
            }
            6 -> {
                statusText.setText(R.string.submission_status_returned)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_returned)
            }
            7 -> {
                statusText.setText(R.string.submission_status_done)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_done)
            }
            // Ordinal 8 reuses the "returned" label that ordinal 6 also uses.
            8 -> {
                statusText.setText(R.string.submission_status_returned)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_returned)
            }
            else -> {
                statusText.setText(R.string.submission_status_updated)
                statusIcon.contentDescription = root.context.getString(R.string.submission_status_updated)
            }
        }
        // Applies pending data-binding changes immediately, so the row is measured with this
        // item's values rather than waiting for the next frame.
        binding.executePendingBindings()
    }
}
