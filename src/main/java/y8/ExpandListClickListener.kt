/*
 * Forwards each click on its view to the attachment list as one expand or collapse toggle.
 */
package y8

import android.view.View
import com.branelor.attachments.expandable.list.ExpandableAttachmentList

/** A tap on an attachments list folds it open or shut ([kind] names the screen that set it). */
class ExpandListClickListener(
    private val kind: Int,
    private val list: ExpandableAttachmentList,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Each tap flips the current state.
        list.toggleExpanded()
    }
}
