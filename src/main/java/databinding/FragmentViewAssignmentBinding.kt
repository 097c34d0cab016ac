/*
 * Binds the assignment view screen; its views are looked up once, when the binding is built.
 * Assigning viewModel starts observing the model's assignmentUi with the binding's lifecycleOwner.
 * Each emitted assignment is then copied into the title, due date, teacher and instructions texts.
 * The nested EditTextContainer and SubmitButtons classes group two of the buttons under the names
 * the screen's code reads them by.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core.ui.customviews.MessageInputView
import com.branelor.submit.R
import com.branelor.submit.assignment.SubmitAssignmentViewModel

/**
 * Binding of layout fragment_view_assignment, written by hand in place of the data binding
 * compiler's: an assignment's title, due date, teacher and instructions (from the view model's
 * assignment), its attachments, the message field and the buttons.
 */
class FragmentViewAssignmentBinding(root: View) : HandWrittenBinding(root) {
    val assignmentLayout: View = root.findViewById(R.id.assignmentLayout)
    val backButton: View = root.findViewById(R.id.backButton)
    val titleText: TextView = root.findViewById(R.id.assignmentTitleText)
    val dueDateText: TextView = root.findViewById(R.id.assignmentDueDateText)
    val teacherText: TextView = root.findViewById(R.id.assignmentTeacherText)
    val instructionsText: TextView = root.findViewById(R.id.assignmentInstructionsText)
    val attachmentsRecyclerView: RecyclerView = root.findViewById(R.id.attachmentsRecyclerView)
    val messageButton: Button = root.findViewById(R.id.messageButton)
    val messageInput: MessageInputView = root.findViewById(R.id.messageInput)
    val viewSubmissionButton: Button = root.findViewById(R.id.viewSubmissionButton)
    val viewAssignmentFragmentProgressBar: View = root.findViewById(R.id.viewAssignmentFragmentProgressBar)
    val studentAssignmentCardContentText: TextView = root.findViewById(R.id.studentAssignmentCardContentText)
    val studentAssignmentCardGradeText: TextView = root.findViewById(R.id.studentAssignmentCardGradeText)
    val studentAssignmentCardCommentText: TextView = root.findViewById(R.id.studentAssignmentCardCommentText)
    /**
     * submitButton is viewSubmissionButton and markAsSubmittedButton is messageButton. They are
     * the same views as the top-level properties, not copies.
     */
    val viewAssignmentFragmentEditTextContainer = EditTextContainer(SubmitButtons(viewSubmissionButton, messageButton))

    /** The buttons under the student's work: the submission's and the message's. */
    class EditTextContainer(val submitButtonsContainer: SubmitButtons)

    class SubmitButtons(val submitButton: Button, val markAsSubmittedButton: Button)

    /** As the layout's expressions did, the texts follow the view model's assignment. */
    var viewModel: SubmitAssignmentViewModel? = null
        set(value) {
            field = value
            // lifecycleOwner must be set before viewModel, or the !! throws. A null viewModel
            // observes nothing.
            value?.assignmentUi?.observe(lifecycleOwner!!) {
                titleText.text = it.title
                dueDateText.text = it.formattedDueDate
                // An empty formatted due date hides the view instead of leaving a blank line. The
                // instructions below follow the same rule.
                dueDateText.isVisible = it.formattedDueDate.isNotEmpty()
                // trim turns a full name of " Ann Lee " into "Ann Lee".
                teacherText.text = it.teacher.fullName.trim()
                instructionsText.text = it.instructions
                instructionsText.isVisible = it.instructions.isNotEmpty()
            }
        }
}
