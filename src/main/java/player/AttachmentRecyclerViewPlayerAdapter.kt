/*
 * Wraps one MediaPlayer at a time. load replaces the player and prepares it in the background, and
 * the prepared flag keeps every player call off a player that is not ready. A play that arrives
 * early sets playWhenReady, and the prepared callback then starts playback. An
 * AudioProgressListener is told when the source loads, starts, completes and stops.
 */
package player

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import audioplayer.AudioProgressListener

/**
 * Plays the voice messages of a thread's attachment lists, one at a time, with the platform's
 * MediaPlayer. [load] prepares a new source; [play] starts it as soon as it is ready.
 */
class AttachmentRecyclerViewPlayerAdapter {

    private var player: MediaPlayer? = null
    /**
     * MediaPlayer raises errors for start, pause, seek or position calls before it is prepared, so
     * every such call checks this.
     */
    private var prepared = false
    /**
     * Remembers a play request made while preparing, and the prepared listener acts on it.
     */
    private var playWhenReady = false
    private var seekListener: AudioProgressListener? = null

    fun setSeekListener(listener: AudioProgressListener) {
        // The old listener is stopped so that two listeners never track the same playback.
        seekListener?.stop()
        seekListener = listener
    }

    /** Drops the current source and starts preparing [uri]. */
    fun load(uri: Uri) {
        // Releases the old player and stops its listener before a new one is built, so only one
        // player holds audio resources.
        release()
        prepared = false
        playWhenReady = false
        player = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
            setDataSource(uri.toString())
            setOnPreparedListener {
                prepared = true
                seekListener?.onLoaded(this@AttachmentRecyclerViewPlayerAdapter)
                // start() here is the MediaPlayer's own method, not this adapter's play.
                if (playWhenReady) start()
            }
            setOnCompletionListener { seekListener?.onCompleted() }
            // Returns at once, and the prepared listener runs when the source is ready.
            prepareAsync()
        }
    }

    fun play() {
        playWhenReady = true
        if (prepared) player?.start()
        // The listener starts even before preparation ends, and its position reads stay 0 until
        // then.
        seekListener?.start(this)
    }

    fun pause() {
        // Clearing the flag also cancels a start still waiting for preparation.
        playWhenReady = false
        if (prepared) player?.pause()
    }

    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    /** Jumps to [positionMs] of the loaded message. */
    fun seekTo(positionMs: Int) {
        if (prepared) player?.seekTo(positionMs)
    }

    /** Where playback is, in milliseconds. */
    fun currentPosition(): Int = if (prepared) player?.currentPosition ?: 0 else 0

    /** The seek bar's maximum: the loaded message's length in milliseconds, 0 when unknown. */
    fun correctMax(): Int = if (prepared) (player?.duration ?: 0).coerceAtLeast(0) else 0

    fun release() {
        seekListener?.stop()
        player?.release()
        player = null
        // playWhenReady is left as it was, and the next load resets it.
        prepared = false
    }
}
