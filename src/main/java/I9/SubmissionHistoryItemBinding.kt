/*
 * Looks up the history row's views once, when the binding is made, and keeps them in fields that
 * the adapter fills for each change.
 */
package I9

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.submit.R
import databinding.HandWrittenBinding

/**
 * Binding of layout submission_history_item, written by hand in place of the data binding
 * compiler's: one change of a submission (its date, status, text, grade and attachments).
 */
class SubmissionHistoryItemBinding(root: View) : HandWrittenBinding(root) {
    /**
     * Each view is looked up during construction, so a layout missing one of these ids fails with
     * a NullPointerException here rather than later, when the row is bound.
     */
    val historyDate: TextView = root.findViewById(R.id.historyDate)
    val statusIcon: ImageView = root.findViewById(R.id.statusIcon)
    val statusText: TextView = root.findViewById(R.id.statusText)
    val lateIndicator: View = root.findViewById(R.id.lateIndicator)
    val contentText: TextView = root.findViewById(R.id.contentText)
    val gradeText: ExpandableTextView = root.findViewById(R.id.gradeText)
    val attachmentsList: ExpandableAttachmentList = root.findViewById(R.id.attachmentsList)

    companion object {
        // Inflates the layout under parent, attaching it only when attachToParent is true;
        // LayoutInflater then returns the parent, not the row, so the lookups search the parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubmissionHistoryItemBinding =
            SubmissionHistoryItemBinding(inflater.inflate(R.layout.submission_history_item, parent, attachToParent))
    }
}
