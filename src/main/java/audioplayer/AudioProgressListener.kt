/*
 * Polls a player's position into a seek bar from a coroutine in the owner's lifecycle scope. start
 * begins polling and replaces any earlier loop, while stop and onCompleted cancel it. onLoaded
 * only forwards to the given callback.
 */
package audioplayer

import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import player.AttachmentRecyclerViewPlayerAdapter

/**
 * Keeps [seekBar] on the playing voice message's position: [onLoaded] runs once the message is
 * ready, then the position is read every [PERIOD_MS] while it plays, in [owner]'s scope.
 */
class AudioProgressListener(
    private val seekBar: SeekBar,
    private val owner: LifecycleOwner,
    private val loaded: (AttachmentRecyclerViewPlayerAdapter) -> Unit,
) {
    private var job: Job? = null

    fun onLoaded(player: AttachmentRecyclerViewPlayerAdapter) {
        loaded(player)
    }

    /** Starts following [player]'s position. */
    fun start(player: AttachmentRecyclerViewPlayerAdapter) {
        // Cancelling first keeps two loops from writing to the bar.
        job?.cancel()
        // lifecycleScope runs on the main thread, so touching the seek bar is allowed, and it is
        // cancelled when the owner is destroyed.
        job = owner.lifecycleScope.launch {
            while (isActive) {
                // While paused, the loop keeps running but leaves the bar where it is.
                if (player.isPlaying()) seekBar.progress = player.currentPosition()
                delay(PERIOD_MS)
            }
        }
    }

    /** The message played to its end: the bar goes back to the start. */
    fun onCompleted() {
        stop()
        seekBar.progress = 0
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    companion object {
        const val PERIOD_MS = 200L
    }
}
