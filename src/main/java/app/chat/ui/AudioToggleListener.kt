/*
 * Starts, pauses or switches audio playback when a row's play toggle changes. It uses the owning
 * adapter's single player and its audioStatus record of which attachment and toggle are playing.
 * The chosen state leads either to a pause or to a load-and-play that also hooks up the row's seek
 * bar.
 */
package app.chat.ui

import android.net.Uri
import android.widget.CompoundButton
import android.widget.ToggleButton
import audioplayer.AudioProgressListener
import com.branelor.attachments.provider.domain.Attachment
import app.chat.thread.AudioPlaybackState
import com.branelor.chat.R

class AudioToggleListener(
    private val attachment: Attachment,
    private val owner: MessagesThreadAdapter,
    private val viewHolder: AudioAttachmentViewHolder
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Example: A is playing and the user checks B's toggle. The ids differ, so A's toggle is
     * unchecked and pauseAudioState becomes true. The player is still playing, so the state is
     * PLAY_AUDIO, and B is loaded and started.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        var pauseAudioState = false
        val attachmentById = attachment.id == owner.audioStatus.attachment?.id
        if (!attachmentById) {
            // Unchecking a previously checked toggle fires that toggle's own listener, which runs
            // before this one continues.
            owner.audioStatus.toggleButton?.isChecked = false
            pauseAudioState = true
        }

        val playerAdapter = owner.playerAdapter
        val currentAudioState = when {
            isChecked && playerAdapter.isPlaying() ->
                if (pauseAudioState) AudioPlaybackState.PLAY_AUDIO else AudioPlaybackState.PAUSE_AUDIO

            isChecked && !playerAdapter.isPlaying() -> AudioPlaybackState.PLAY_AUDIO
            !isChecked && playerAdapter.isPlaying() -> AudioPlaybackState.PAUSE_AUDIO
            else -> AudioPlaybackState.INITIAL_AUDIO
        }

        // Branches on the state's position in AudioPlaybackState
        when (currentAudioState.ordinal) {
            // Only ordinals 1 and 2 act; any other state leaves the player untouched.
            1 -> playerAdapter.pause()
            2 -> {
                with(playerAdapter) {
                    // The progress callback enables the seek bar, sets its max from the callback
                    // value and resets progress to 0.
                    setSeekListener(AudioProgressListener(viewHolder.binding.audioSeekBar, owner.viewModel.lifecycleOwner) {
                        viewHolder.binding.audioSeekBar.apply {
                            isEnabled = true
                            max = it.correctMax()
                            progress = 0
                        }
                    })

                    load(Uri.parse(attachment.url))

                    // audioStatus is updated before play, so the next toggle change can tell
                    // whether it belongs to the current attachment.
                    owner.audioStatus.toggleButton = viewHolder.itemView.findViewById<ToggleButton>(R.id.play_toggle)
                    owner.audioStatus.attachment = attachment

                    play()
                }
            }
        }

    }
}
