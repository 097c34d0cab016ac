package chatbinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R
import com.google.android.material.card.MaterialCardView

/**
 * Data binding of layout list_item_file_attachment: a document attached to a message, its name, a
 * button that downloads it, the options button, the timestamp and the flagged icon.
 */
class ListItemFileAttachmentBinding(bindingComponent: Any?, root: View) : ViewDataBinding(0, root, bindingComponent) {

    val cardView: MaterialCardView = root.findViewById(R.id.cardView)
    val fileName: TextView = root.findViewById(R.id.fileName)
    val actionButton: ImageButton = root.findViewById(R.id.actionButton)
    val optionsButton: ImageButton = root.findViewById(R.id.optionsButton)
    val timestamp: TextView = root.findViewById(R.id.timestamp)
    val ivFlaggedIcon: ImageView = root.findViewById(R.id.ivFlaggedIcon)

    private var dirty = false

    /** The document shown; setting it shows its name. */
    var attachment: Attachment? = null
        set(value) {
            synchronized(this) {
                field = value
                dirty = true
            }
            requestRebind()
        }

    init {
        setRootTag(root)
    }

    override fun executeBindings() {
        val shown: Attachment?
        synchronized(this) {
            shown = attachment
            dirty = false
        }
        fileName.text = shown?.name.orEmpty()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
