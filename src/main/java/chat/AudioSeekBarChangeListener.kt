package chat

import android.widget.SeekBar
import com.branelor.chat.ui.RecordAudioMessageFragment

/** The voice message sheet's seek bar: dragging it moves the playback of the recording. */
class AudioSeekBarChangeListener(private val fragment: RecordAudioMessageFragment) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) fragment.playerAdapter.seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
