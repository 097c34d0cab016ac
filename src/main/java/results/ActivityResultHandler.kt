/*
 * Routes an activity result by kind to the screen passed as target.
 */
package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.chat.thread.SnackbarMessageHandler
import app.chat.ui.downloadFile
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The save-file results of the screens, told apart by [kind]. Kind 6: the attachments screen's
 * pending attachment is downloaded into the place the user chose.
 */
class ActivityResultHandler(val kind: Int, val target: Any?) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            6 -> {
                // For kind 6 the target must be the attachments fragment, and anything else throws
                // ClassCastException.
                val fragment = target as MessagesThreadAttachmentsFragment
                val uri = result.data?.data
                // A cancelled pick or a missing uri stops here, before any loading state is shown.
                if (result.resultCode != Activity.RESULT_OK || uri == null) return
                // The url is read once now, so a later selection doesn't change this download.
                val url = fragment.selectedAttachmentUrl
                fragment.adapter.showLoading(url)
                // The descriptor is opened for writing on the calling thread and may be null; it
                // is passed to downloadFile as is.
                val descriptor = fragment.requireContext().contentResolver.openFileDescriptor(uri, "w")
                // The download runs on the IO dispatcher in the fragment's lifecycle scope, so it
                // is cancelled when the fragment is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    downloadFile(descriptor, SnackbarMessageHandler(1, fragment), url, fragment.attachmentSelector)
                }
            }
            else -> throw IllegalArgumentException("ActivityResultHandler kind $kind")
        }
    }
}
