/*
 * Holds the voice-message sheet's views, found once at construction, plus two slots,
 * lifecycleOwner and viewModel. The caller fills those slots, and this class never reads them.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Chronometer
import android.widget.SeekBar
import android.widget.ToggleButton
import androidx.lifecycle.LifecycleOwner
import chat.RecordAudioViewModel
import com.branelor.app.R

/** Binding of layout record_audio_message: the voice message sheet's record, play, stop and send controls. */
class RecordAudioMessageBinding(val root: View) {
    /**
     * Set by the caller after inflate; nothing in this class observes anything with it.
     */
    var lifecycleOwner: LifecycleOwner? = null
    var viewModel: RecordAudioViewModel? = null
    val recordButton: Button = root.findViewById(R.id.recordButton)
    val recordToggle: ToggleButton = root.findViewById(R.id.recordToggle)
    val playToggle: ToggleButton = root.findViewById(R.id.playToggle)
    val audioSeekBar: SeekBar = root.findViewById(R.id.audioSeekBar)
    val durationText: android.widget.TextView = root.findViewById(R.id.durationText)
    val recordChronometer: Chronometer = root.findViewById(R.id.recordChronometer)
    val stopButton: Button = root.findViewById(R.id.stopButton)
    val sendButton: Button = root.findViewById(R.id.sendButton)

    companion object {
        // Inflated without a parent, so the root keeps no container layout params.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RecordAudioMessageBinding =
            RecordAudioMessageBinding(inflater.inflate(R.layout.record_audio_message, null, false))
    }
}
