/*
 * Routes each button by mode. The record button only flips the record toggle, and the toggle's own
 * checked-change listener does the recording work.
 */
package chat

import android.view.View
import com.branelor.chat.ui.RecordAudioMessageFragment
import java.io.File

/**
 * The voice message sheet's buttons: mode 0 starts or stops recording, 1 (stop) leaves the sheet
 * without sending (cancelling it, so the sheet's onCancel tells noFileRecorded), any other sends
 * the recording.
 */
class RecordAudioClickListener(private val fragment: RecordAudioMessageFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) = with(fragment) {
        when (mode) {
            0 -> binding.recordToggle.toggle()
            1 -> requireDialog().cancel()
            else -> {
                // recordBinding may be null; then the file is not handed on, but the sheet still
                // closes.
                recordBinding?.invoke(File(audioPath))
                dismiss()
            }
        }
    }
}
