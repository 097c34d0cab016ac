package chatbinding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.databinding.ViewDataBinding
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R
import com.google.android.material.card.MaterialCardView

/**
 * Data binding of layout list_item_audio_attachment: a voice message attached to a message, with
 * its play toggle, the seek bar, a download button, the options button, the timestamp and the
 * flagged icon.
 */
class ListItemAudioAttachmentBinding(bindingComponent: Any?, root: View) : ViewDataBinding(0, root, bindingComponent) {

    val cardView: MaterialCardView = root.findViewById(R.id.cardView)
    val playToggle: ToggleButton = root.findViewById(R.id.play_toggle)
    val audioSeekBar: SeekBar = root.findViewById(R.id.audioSeekBar)
    val actionButton: ImageButton = root.findViewById(R.id.actionButton)
    val optionsButton: ImageButton = root.findViewById(R.id.optionsButton)
    val timestamp: TextView = root.findViewById(R.id.timestamp)
    val ivFlaggedIcon: ImageView = root.findViewById(R.id.ivFlaggedIcon)

    private var dirty = false

    /** The voice message shown; until it plays, the seek bar stays disabled. */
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
        playToggle.contentDescription = shown?.name
        audioSeekBar.isEnabled = false
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
