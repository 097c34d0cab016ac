/*
 * Mutable holder that attachment lists share to track the single voice message now playing.
 */
package audio

import android.widget.ToggleButton
import com.branelor.attachments.provider.domain.Attachment

/**
 * The voice message playing in a thread, shared by the thread's attachment lists: the attachment
 * and its play toggle, so starting another one can switch this one's toggle off.
 */
class AudioStatus {
    var attachment: Attachment? = null
    /**
     * This toggle is switched off when another message starts.
     */
    var toggleButton: ToggleButton? = null
}
