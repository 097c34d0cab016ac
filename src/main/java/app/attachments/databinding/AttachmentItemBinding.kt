/*
 * Works like AttachmentBinding, except that its setter loads the attachment's picture with Glide
 * into the primary view.
 */
package app.attachments.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.branelor.attachments.provider.domain.Attachment

/**
 * The [AttachmentRowItemBinding] that shows [attachment]: the picture from its local uri, else from
 * its url; the remove action shows only for an attachment that can be removed.
 */
class AttachmentItemBinding(
    root: View,
    primaryAction: ImageView,
    secondaryAction: ImageButton,
) : AttachmentRowItemBinding(root, primaryAction, secondaryAction) {

    var attachment: Attachment? = null
        set(value) {
            field = value
            primaryAction.contentDescription = value?.name
            // The local uri wins; a null uri falls back to url, and an empty url counts as none.
            // Example: uri null with url "" gives null, so the image is cleared.
            val source: Any? = value?.uri ?: value?.url?.takeIf { it.isNotEmpty() }
            if (source != null) Glide.with(primaryAction).load(source).centerCrop().into(primaryAction)
            else primaryAction.setImageDrawable(null)
            secondaryAction.visibility = if (value?.isRemovable != false) View.VISIBLE else View.GONE
        }
}
