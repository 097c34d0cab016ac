/*
 * Gives the hand-in screen typed access to its views, all found by id in the root passed to the
 * constructor. Only the title is driven by data: assigning viewModel starts observing its title
 * with the binding's lifecycle owner. The teacher line and the bottom bar are small holders built
 * from the same root, and the bar's two buttons are the same views as saveDraftButton and
 * attachButton.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core.ui.customviews.MessageInputView
import com.branelor.submit.R
import com.branelor.submit.assignment.SubmitAssignmentViewModel

/**
 * Binding of layout fragment_submit_assignment, written by hand in place of the data binding
 * compiler's: the assignment's title, teacher, due date and whether a file is required, its
 * status, the attachments handed in with it, the comment field that hands it in, and the buttons.
 */
class SubmitAssignmentBinding(root: View) : HandWrittenBinding(root) {
    val contentLayout: View = root.findViewById(R.id.contentLayout)
    val backButton: Button = root.findViewById(R.id.backButton)
    val titleText: TextView = root.findViewById(R.id.submitTitleText)
    val teacherInfo: TeacherInfoView = TeacherInfoView(root)
    val dueDate: TextView = root.findViewById(R.id.dueDate)
    val tvFileRequired: TextView = root.findViewById(R.id.tvFileRequired)
    val ivFileRequired: ImageView = root.findViewById(R.id.ivFileRequired)
    val statusText: TextView = root.findViewById(R.id.statusText)
    val attachmentsList: RecyclerView = root.findViewById(R.id.attachmentsList)
    val attachButton: Button = root.findViewById(R.id.attachButton)
    val messageView: MessageInputView = root.findViewById(R.id.messageView)
    val saveDraftButton: Button = root.findViewById(R.id.saveDraftButton)
    val loadingView: View = root.findViewById(R.id.loadingView)

    /** As the layout's expressions did, the title follows the view model's. */
    var viewModel: SubmitAssignmentViewModel? = null
        set(value) {
            field = value
            // lifecycleOwner must be set before a non-null viewModel is assigned, or the !!
            // throws. Each non-null assignment adds one more observer, and none is removed here.
            value?.title?.observe(lifecycleOwner!!) { titleText.text = it }
        }

    /** The teacher's line and the two buttons under it (the hand-in's bottom bar). */
    class TeacherInfoView(root: View) {
        private val teacherHint: TextView = root.findViewById(R.id.teacherHint)
        /**
         * The primary button is save-draft and the secondary is attach. Both are looked up again
         * by id, so they are the same views as the outer binding's fields.
         */
        val bottomBar = BottomBar(root.findViewById(R.id.saveDraftButton), root.findViewById(R.id.attachButton))

        fun setTeacherHint(name: String) {
            teacherHint.text = name
        }
    }

    class BottomBar(val primaryButton: Button, val secondaryButton: Button)
}
