/*
 * Base of the stream row bindings, such as ExpandableItemBinding and StreamItemBinding, which add
 * their own views on top; the shared views are resolved once, when the binding is constructed.
 */
package bindings

import android.view.View
import android.widget.TextView
import databinding.HandWrittenBinding
import com.branelor.app.R
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton

/**
 * The views a class stream row has whatever its kind, written by hand in place of the data binding
 * compiler's: the title, the expandable description with its "see more" label, the attachments and
 * the expand button. The row's holder fills them in itself; the layouts bind no expressions.
 */
abstract class ExpandableRowBinding(root: View) : HandWrittenBinding(root) {
    /**
     * Resolved in this constructor before any subclass's own fields, so subclasses can rely on
     * these being set; a missing id makes construction fail.
     */
    val expandButton: MaterialButton = root.findViewById(R.id.expandButton)
    val attachmentsView: ExpandableAttachmentList = root.findViewById(R.id.attachmentsView)
    val titleView: TextView = root.findViewById(R.id.titleView)
    val descriptionView: ExpandableTextView = root.findViewById(R.id.descriptionView)
    val tvSeeMore: TextView = root.findViewById(R.id.tvSeeMore)
}
