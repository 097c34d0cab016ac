/*
 * Looks up the Google Classroom assignment preview's views once from the root. These are the app
 * bar, the due date, the instructions title and its expandable text, the attachments title and its
 * expandable list, and the open button. The caller inflates the layout itself and passes the root
 * to the constructor, and the base class tags it.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.submit.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Binding of layout preview_google_classroom, written by hand in place of the data binding
 * compiler's: a Google Classroom assignment's title bar, due date, instructions, attachments and
 * the button that opens it in Google Classroom.
 */
class PreviewGoogleClassroomBinding(root: View) : HandWrittenBinding(root) {
    val topAppbar: MaterialToolbar = root.findViewById(R.id.topAppbar)
    val tvDueDate: TextView = root.findViewById(R.id.tvDueDate)
    val tvInstructionsTitle: TextView = root.findViewById(R.id.tvInstructionsTitle)
    val tvInstructions: ExpandableTextView = root.findViewById(R.id.tvInstructions)
    val tvAttachmentTitle: TextView = root.findViewById(R.id.tvAttachmentTitle)
    val attachmentsList: ExpandableAttachmentList = root.findViewById(R.id.attachmentsList)
    val classDocumentOpenBtn: Button = root.findViewById(R.id.classDocumentOpenBtn)
}
