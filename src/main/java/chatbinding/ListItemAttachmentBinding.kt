/*
 * Binds one image attachment to its row. setAttachment stores the value and marks it dirty, then
 * requestRebind schedules executeBindings. executeBindings takes the value, clears the flag, and
 * either loads the picture with Glide or clears it.
 */
package chatbinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R

/**
 * Data binding of layout list_item_attachment: an image attachment of a message, with its
 * timestamp, the flagged icon and the options button. [setAttachment] loads the picture.
 */
class ListItemAttachmentBinding(bindingComponent: Any?, root: View) : ViewDataBinding(0, root, bindingComponent) {

    val attachmentContainer: View = root.findViewById(R.id.attachmentContainer)
    val attachmentView: ImageView = root.findViewById(R.id.attachmentView)
    val timestamp: TextView = root.findViewById(R.id.timestamp)
    val ivFlaggedIcon: ImageView = root.findViewById(R.id.ivFlaggedIcon)
    val bOptionsSent: ImageButton = root.findViewById(R.id.bOptionsSent)

    private var mAttachment: Attachment? = null
    private var dirty = false

    init {
        setRootTag(root)
    }

    fun getAttachment(): Attachment? = mAttachment

    fun setAttachment(attachment: Attachment?) {
        // The value and the flag are written under the same lock that executeBindings and
        // hasPendingBindings read them under, so they are never seen half-updated.
        synchronized(this) {
            mAttachment = attachment
            dirty = true
        }
        requestRebind()
    }

    override fun executeBindings() {
        val attachment: Attachment?
        synchronized(this) {
            attachment = mAttachment
            dirty = false
        }
        attachmentView.contentDescription = attachment?.name
        // A local uri wins over the url, and an empty url counts as none; for example, uri null
        // with url "" clears the image instead of asking Glide to load an empty string.
        val source: Any? = attachment?.uri ?: attachment?.url?.takeIf { it.isNotEmpty() }
        if (source != null) Glide.with(attachmentView).load(source).into(attachmentView)
        else attachmentView.setImageDrawable(null)
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    /**
     * No observable fields are bound, so a field change never triggers a rebind.
     */
    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
