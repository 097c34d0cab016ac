/*
 * Callbacks from AudioPlayerAdapter that move a seek bar and publish the position to LiveData.
 */
package audio

import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData

/**
 * Follows the playback of a recorded voice message: the seek bar's maximum is the message's length,
 * [progress] its position (both in milliseconds); [onComplete] runs when it has played to the end.
 */
class PlaybackListener(
    private val seekBar: SeekBar,
    private val progress: MutableLiveData<Int>,
    private val onComplete: () -> Any,
) {
    fun onDuration(durationMs: Int) {
        seekBar.max = durationMs
    }

    fun onPosition(positionMs: Int) {
        seekBar.progress = positionMs
        // setValue must run on the main thread, and AudioPlayerAdapter calls this from a
        // main-looper handler.
        progress.value = positionMs
    }

    fun onCompleted() {
        // The bar and the LiveData go back to 0 before onComplete runs.
        onPosition(0)
        onComplete()
    }
}
