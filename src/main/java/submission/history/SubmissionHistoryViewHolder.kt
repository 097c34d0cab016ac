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

class SubmissionHistoryViewHolder(
    val binding: SubmissionHistoryItemBinding
) : BaseViewHolder(binding.root) {

    /**
     * Rows are recycled, so every view set here must be set on each bind, or a value from an
     * earlier item can remain.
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
        gradeText.visibility = if (grade.isNotEmpty()) View.VISIBLE else View.GONE
        // The second argument 1 and the 2 given to ExpandListClickListener below are passed as
        // they stand.
        gradeText.setOnClickListener(ExpandClickListener(gradeText, 1))

        val attachmentsList = binding.attachmentsList
        val attachments = details.attachments
        attachmentsList.setAttachments(attachments)
        attachmentsList.visibility = if (attachments.isNotEmpty()) View.VISIBLE else View.GONE
        attachmentsList.setOnClickListener(ExpandListClickListener(2, attachmentsList))

        // Shows the late marker when the submission was turned in after the due date
        if (viewModel.submission.value?.turnedIn == true) {
            // The pattern expects six fractional-second digits and a literal Z, e.g.
            // 2024-03-01T10:15:30.123456Z; a string of another shape makes parse throw
            // ParseException.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")
            // A missing or empty turnedInAt or due date skips the check.
            val turnedInDate: Date? = viewModel.submission.value?.turnedInAt?.takeIf { it.isNotEmpty() }?.let { format.parse(it) }
            val dueDate: Date? = viewModel.assignmentDueDate.value?.takeIf { it.isNotEmpty() }?.let { format.parse(it) }
            // The late marker is only ever made visible here, never hidden again, so a recycled
            // row can keep it after showing a late submission.
            if (turnedInDate != null && dueDate != null && turnedInDate > dueDate) {
                binding.lateIndicator.visibility = View.VISIBLE
            }
        }

        val statusText = binding.statusText
        val root = binding.root
        val statusIcon = binding.statusIcon
        val status = details.status
        val actionType = details.actionType
        // Branches use enum ordinals, so reordering the category or status enum entries changes
        // which icon and text each row gets.
        when (submissionHistoryUI.category.ordinal) {
            1 -> when (status.ordinal) {
                4 -> if (actionType == SubmissionActionType.MARK_REVIEW_SUBMISSION_CONTENT) {
                    statusIcon.setImageResource(2131231221)
                    statusIcon.contentDescription = root.context.getString(2132017568)
                }
                5 -> if (actionType == SubmissionActionType.SAVED_GRADE) {
                    statusIcon.setImageResource(2131231114)
                    statusIcon.contentDescription = root.context.getString(2132017566)
                }
                6 -> if (actionType == SubmissionActionType.PUBLISHED) {
                    statusIcon.setImageResource(2131231221)
                    statusIcon.contentDescription = root.context.getString(2132017565)
                }
                7 -> if (actionType == SubmissionActionType.MARK_AS_DONE) {
                    statusIcon.setImageResource(2131231114)
                    statusIcon.contentDescription = root.context.getString(2132017563)
                }
                else -> {
                    statusIcon.setImageResource(2131231114)
                    statusIcon.contentDescription = root.context.getString(2132017570)
                }
            }
            2 -> when (status.ordinal) {
                0 -> {
                    statusText.setText(2132017570)
                    statusIcon.contentDescription = root.context.getString(2132017570)
                }
                2, 3 -> if (actionType == SubmissionActionType.SUBMITTED) {
                    statusIcon.setImageResource(2131231114)
                    statusIcon.contentDescription = root.context.getString(2132017567)
                }
                else -> {
                    statusText.setText(2132017570)
                    statusIcon.setImageResource(2131231114)
                    statusIcon.contentDescription = root.context.getString(2132017570)
                }
            }
            3, 4 -> if (actionType == SubmissionActionType.EDITED_ASSIGNMENT) {
                statusIcon.setImageResource(2131231114)
                statusIcon.contentDescription = root.context.getString(2132017564)
            }
            else -> {
                statusIcon.setImageResource(2131231114)
                statusIcon.contentDescription = root.context.getString(2132017570)
            }
        }

        // This runs after the category block and sets statusText and the icon description for
        // every status, overwriting what the category block set; only the icon image from the
        // category block survives.
        when (status.ordinal) {
            0 -> {
                statusText.setText(2132017570)
                statusIcon.contentDescription = root.context.getString(2132017570)
            }
            1 -> {
                statusText.setText(2132017562)
                statusIcon.contentDescription = root.context.getString(2132017562)
            }
            2 -> {
                statusText.setText(2132017569)
                statusIcon.contentDescription = root.context.getString(2132017569)
            }
            3 -> {
                statusText.setText(2132017567)
                statusIcon.contentDescription = root.context.getString(2132017567)
            }
            4 -> {
                statusText.setText(2132017568)
                statusIcon.contentDescription = root.context.getString(2132017568)
            }
            5 -> {
                statusText.setText(2132017566)
                statusIcon.contentDescription = root.context.getString(2132017566)
            }
            6 -> {
                statusText.setText(2132017565)
                statusIcon.contentDescription = root.context.getString(2132017565)
            }
            7 -> {
                statusText.setText(2132017563)
                statusIcon.contentDescription = root.context.getString(2132017563)
            }
            8 -> {
                statusText.setText(2132017565)
                statusIcon.contentDescription = root.context.getString(2132017565)
            }
            else -> {
                statusText.setText(2132017570)
                statusIcon.contentDescription = root.context.getString(2132017570)
            }
        }
        // Applies the binding changes right away so the row is fully drawn before RecyclerView
        // measures it.
        binding.executePendingBindings()
    }
}
