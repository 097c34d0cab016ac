/*
 * Links a playback seek bar to the duration label and the player. Every progress change rewrites
 * the label, a user drag pauses playback and records the position, and releasing the bar seeks to
 * that position and resumes. The view model's isSeeking flag is true only between touch start and
 * touch stop.
 */
package app.chat.thread

import android.widget.SeekBar
import com.branelor.chat.ui.RecordAudioMessageFragment
import common.intOrZero

class PlaybackSeekListener(val fragment: RecordAudioMessageFragment) : SeekBar.OnSeekBarChangeListener {
    /**
     * Last position set by a user drag, in milliseconds; onStopTrackingTouch seeks the player to
     * it.
     */
    var progress: Int = 0

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) = fragment.run {
        // Shows the position, or the full length while at zero, as [h:]mm:ss
        binding.durationText.apply {
            val progressNotZero = progress.takeIf { it > 0 }
            val maxValue = seekBar?.max.intOrZero()
            val totalTime = progressNotZero ?: maxValue

            // Example: 3,725,000 ms gives 1 hour with 125,000 ms left, then 2 minutes and 5
            // seconds, which is shown as 1:02:05.
            val hours: Int? = (totalTime.intOrZero() / 3600000).takeIf { it >= 0 }
            val hoursValue: Int = hours.intOrZero()

            val min: Int? = (totalTime.intOrZero() % 3600000 / 60000).takeIf { it >= 0 }
            val minValue: Int = min.intOrZero()

            val sec: Int? = (totalTime.intOrZero() % 3600000 % 60000 / 1000).takeIf { it >= 0 }
            val secValue: Int = sec.intOrZero()

            text = (if (hoursValue > 0) "$hoursValue:" else "") +
                (if (minValue < 10) "0$minValue:" else "$minValue:") +
                (if (secValue < 10) "0$secValue" else "$secValue")
        }

        if (fromUser) {
            this@PlaybackSeekListener.progress = progress
            // Pauses only while the play toggle is checked, so a stopped player stays stopped.
            playerAdapter.takeIf { binding.playToggle.isChecked }?.pause()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = fragment.run {
        viewModel.isSeeking.postValue(true)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?): Unit = fragment.run {
        viewModel.isSeeking.postValue(false)
        playerAdapter.mediaPlayer?.seekTo(this@PlaybackSeekListener.progress)
        playerAdapter.takeIf { binding.playToggle.isChecked }?.resume()
    }
}
