/*
 * Forwards a click to the owning adapter's listener and picks the callback by type: 0 calls
 * onAttachmentOpen, and any other value calls onAttachmentRemove with the bound attachment.
 */
package app.attachments.ui

import android.view.View
import com.branelor.attachments.provider.domain.Attachment

class AttachmentClickListener(private val owner: AttachmentAdapter, private val attachment: Attachment, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> { // open
                owner.listener.onAttachmentOpen(attachment)
            }
            else -> { // remove
                owner.listener.onAttachmentRemove(attachment)
            }
        }
    }
}
