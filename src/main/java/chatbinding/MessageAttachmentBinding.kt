/*
 * Holds the rebind cycle that document and voice-message rows share. Setting attachment marks it
 * dirty and requests a rebind; executeBindings then takes the latest value, clears the flag and
 * lets the subclass's show draw it.
 */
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
 * The part the data bindings of a message's document and voice-message rows share: the card, the
 * download and options buttons, the timestamp, the flagged icon and the [attachment] shown, which
 * [show] puts on the row's own views at the next rebind.
 */
abstract class MessageAttachmentBinding(bindingComponent: Any?, root: View) : ViewDataBinding(0, root, bindingComponent) {

    val cardView: MaterialCardView = root.findViewById(R.id.cardView)
    val actionButton: ImageButton = root.findViewById(R.id.actionButton)
    val optionsButton: ImageButton = root.findViewById(R.id.optionsButton)
    val timestamp: TextView = root.findViewById(R.id.timestamp)
    val ivFlaggedIcon: ImageView = root.findViewById(R.id.ivFlaggedIcon)

    private var dirty = false

    /** The attachment shown. */
    var attachment: Attachment? = null
        set(value) {
            // The value and the flag change under the lock that executeBindings and
            // hasPendingBindings also take, so a rebind never sees a new value with a cleared
            // flag.
            synchronized(this) {
                field = value
                dirty = true
            }
            // This runs outside the lock. Several sets before the rebind runs end in one show of
            // the last value.
            requestRebind()
        }

    init {
        setRootTag(root)
    }

    /** Puts [shown] on the row's own views. */
    protected abstract fun show(shown: Attachment?)

    override fun executeBindings() {
        val shown: Attachment?
        synchronized(this) {
            shown = attachment
            dirty = false
        }
        show(shown)
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
