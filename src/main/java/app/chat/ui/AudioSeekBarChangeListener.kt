/*
 * Turns a drag on a voice message's seek bar into a seek of the adapter's shared player. When
 * nothing is playing, or another message is playing, the drag seeks nothing.
 */
package app.chat.ui

import android.widget.SeekBar

/**
 * The seek bar of a voice message in a thread: dragging it moves playback, when this holder's
 * message is the one playing.
 */
class AudioSeekBarChangeListener(
    private val owner: MessagesThreadAdapter,
    private val viewHolder: AudioAttachmentViewHolder,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress set by code returns here, so only a user's drag can seek.
        if (!fromUser) return
        val playing = owner.audioStatus.attachment ?: return
        if (playing.id == viewHolder.binding.attachment?.id) owner.playerAdapter.seekTo(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
