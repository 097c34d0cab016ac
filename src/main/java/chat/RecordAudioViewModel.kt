/*
 * Keeps the sheet's state as LiveData for the fragment's views to follow, and derives the send
 * check from the recorded file rather than storing it.
 */
package chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import base.AudioState
import java.io.File

/**
 * The voice message sheet's state: whether it records, the recorded file and whether that file can
 * be sent (it holds sound), and the playback position.
 */
class RecordAudioViewModel : ViewModel() {
    val isRecording: MutableLiveData<Boolean> = MutableLiveData(false)
    val recordedAudioFile: MutableLiveData<File> = MutableLiveData()
    val audioProgress: MutableLiveData<Int> = MutableLiveData(0)

    /** The user is dragging the seek bar. */
    val isSeeking: MutableLiveData<Boolean> = MutableLiveData(false)
    val audioState: LiveData<AudioState> = recordedAudioFile.map {
        // A missing path, a directory or a zero-byte file fails the check; only a non-empty
        // regular file passes.
        if (it.isFile && it.length() > 0) AudioState.AudioCheckPassedState else AudioState.AudioCheckFailedState
    }
}
