/*
 * Wraps one MediaPlayer, created on the first play and kept until release. It reports to the
 * listener the duration once after preparing, the position every 200 ms from a main-thread loop
 * while playing, and the completion.
 */
package audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File

/** Plays a recorded voice message with the platform's MediaPlayer, telling its [PlaybackListener] where it is. */
class AudioPlayerAdapter(private val context: Context) {
    private var player: MediaPlayer? = null
    private var listener: PlaybackListener? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The tick reposts itself only while the player is playing, so the loop stops by itself after
     * a pause or at the end. play and resume start it again.
     */
    private val tick = object : Runnable {
        override fun run() {
            player?.takeIf { it.isPlaying }?.let {
                listener?.onPosition(it.currentPosition)
                handler.postDelayed(this, 200)
            }
        }
    }

    fun setPlaybackListener(listener: PlaybackListener) {
        this.listener = listener
    }

    /** Plays the file at [path] from where it stopped (from the start after [load]). */
    fun play(path: String) {
        // path is read only when no player exists; while one is loaded, play resumes that file
        // whatever path is given.
        val current = player ?: MediaPlayer().also { mp ->
            mp.setDataSource(context, Uri.fromFile(File(path)))
            mp.setOnCompletionListener { listener?.onCompleted() }
            // prepare is synchronous and blocks the calling thread until the file is ready, so the
            // duration is valid right after it.
            mp.prepare()
            // The duration is reported only here, so a listener set after the first play never
            // receives it.
            listener?.onDuration(mp.duration)
            player = mp
        }
        current.start()
        handler.post(tick)
    }

    fun pause() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    /** The player of the loaded file, if one is loaded. */
    val mediaPlayer: MediaPlayer?
        get() = player

    /** Plays on from where [pause] stopped. */
    fun resume() {
        player?.let { it.start(); handler.post(tick) }
    }

    fun seekTo(positionMs: Int) {
        player?.seekTo(positionMs)
    }

    /** Drops the loaded file, so the next [play] reads a new recording. */
    fun release() {
        // Removing the tick first keeps it from reading a released player.
        handler.removeCallbacks(tick)
        player?.release()
        player = null
    }
}
