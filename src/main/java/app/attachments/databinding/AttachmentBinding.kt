/*
 * Redraws its views in the attachment setter, so assigning the property is all an adapter does.
 */
package app.attachments.databinding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.branelor.attachments.provider.domain.Attachment

/**
 * The [AttachmentRowBinding] that shows [attachment]: its name on the open action; the remove
 * action shows only for an attachment that can be removed.
 */
class AttachmentBinding(
    root: View,
    primaryAction: TextView,
    secondaryAction: ImageButton,
) : AttachmentRowBinding(root, primaryAction, secondaryAction) {

    var attachment: Attachment? = null
        set(value) {
            field = value
            primaryAction.text = value?.name.orEmpty()
            // isRemovable != false shows the button when it is true and when the attachment is
            // null; only false hides it.
            secondaryAction.visibility = if (value?.isRemovable != false) View.VISIBLE else View.GONE
        }
}
