/*
 * Receives the result of a save-file request. For kind 7 it writes the thread info screen's
 * pending attachment into the document the user picked, on the IO dispatcher, and passes a
 * SnackbarMessageHandler bound to the fragment. Any other kind throws.
 */
package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.chat.thread.SnackbarMessageHandler
import app.chat.ui.downloadFile
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The save-file results of the screens, told apart by [kind]. Kind 7: the thread info screen's
 * pending attachment is downloaded into the place the user chose.
 */
class ResultHandler(val kind: Int, val target: Any?) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            7 -> {
                val fragment = target as ThreadInfoFragment
                val uri = result.data?.data
                // A cancelled picker or a result without a URI ends here, and nothing is written.
                if (result.resultCode != Activity.RESULT_OK || uri == null) return
                val url = fragment.pendingAttachmentUrl
                // The descriptor is opened for writing on the calling thread before the coroutine
                // starts; the download then writes through it.
                val descriptor = fragment.requireContext().contentResolver.openFileDescriptor(uri, "w")
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    downloadFile(descriptor, SnackbarMessageHandler(2, fragment), url, fragment.dispatcher)
                }
            }
            else -> throw IllegalArgumentException("ResultHandler kind $kind")
        }
    }
}
