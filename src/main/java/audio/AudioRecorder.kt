/*
 * Records the microphone into a file. startRecording configures and starts the recorder, and
 * stopRecording ends and frees it, after which this instance cannot record again.
 */
package audio

import android.content.Context
import android.media.MediaRecorder
import java.io.File

/** Records the microphone into [file] (AAC in an MPEG-4 container) with the platform's MediaRecorder. */
class AudioRecorder(context: Context, private val file: File) {
    private val recorder = MediaRecorder(context)

    fun startRecording() {
        // MediaRecorder requires this order before prepare: source, then format, then encoder,
        // then output file.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setOutputFile(file.absolutePath)
        recorder.prepare()
        recorder.start()
    }

    fun stopRecording() {
        // stop throws when no valid audio was captured; runCatching swallows that so release still
        // runs.
        runCatching { recorder.stop() }
        recorder.release()
    }
}
