/*
 * Drives the voice message sheet from its two toggles. The record toggle starts a fresh recording
 * into the cache directory or finishes the one under way. The play toggle plays or pauses the
 * recorded file through the fragment's player.
 */
package chat

import android.os.SystemClock
import android.widget.CompoundButton
import audio.AudioRecorder
import com.branelor.chat.ui.RecordAudioMessageFragment
import java.io.File

/** The voice message sheet's toggles: mode 0 records (checked) or stops recording, any other mode plays or pauses. */
class RecordAudioCheckedChangeListener(private val fragment: RecordAudioMessageFragment, private val mode: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) = with(fragment) {
        when {
            mode == 0 && isChecked -> {
                // Any playback of an earlier recording is released before a new recording starts.
                playerAdapter.release()
                val file = File(requireContext().cacheDir, "voice-message-${System.currentTimeMillis()}.m4a")
                audioPath = file.absolutePath
                audioRecorder = AudioRecorder(requireContext(), file).also { it.startRecording() }
                // The chronometer is set to count from this moment, so it shows the length of the
                // new recording.
                binding.recordChronometer.base = SystemClock.elapsedRealtime()
                binding.recordChronometer.start()
                viewModel.isRecording.value = true
            }
            // Unchecking finishes only when a recorder exists, so an uncheck with no recording
            // under way does nothing.
            mode == 0 -> if (audioRecorder != null) finishRecording()
            isChecked -> playerAdapter.play(audioPath)
            else -> playerAdapter.pause()
        }
    }
}
