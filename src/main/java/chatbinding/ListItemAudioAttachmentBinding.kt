/*
 * Fills the voice-message row each time its binding rebinds. The toggle takes the attachment's
 * name as its spoken label, and the seek bar is reset to disabled on every rebind, whatever its
 * state was.
 */
package chatbinding

import android.view.View
import android.widget.SeekBar
import android.widget.ToggleButton
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.R

/**
 * Data binding of layout list_item_audio_attachment: a voice message attached to a message, with
 * its play toggle, the seek bar, a download button, the options button, the timestamp and the
 * flagged icon. Until it plays, the seek bar stays disabled.
 */
class ListItemAudioAttachmentBinding(bindingComponent: Any?, root: View) : MessageAttachmentBinding(bindingComponent, root) {

    val playToggle: ToggleButton = root.findViewById(R.id.play_toggle)
    val audioSeekBar: SeekBar = root.findViewById(R.id.audioSeekBar)

    override fun show(shown: Attachment?) {
        playToggle.contentDescription = shown?.name
        audioSeekBar.isEnabled = false
    }
}
