/*
 * Maps kind to a fragment type by cast: 0 must be a MessagesThreadFragment, 1 a
 * MessagesThreadAttachmentsFragment and any other value a ThreadInfoFragment, and a mismatch
 * throws ClassCastException. The message argument is ignored, and every branch shows the same
 * string resource.
 */
package app.chat.thread

import androidx.fragment.app.Fragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import listeners.MessageErrorListener
import snackbar.SnackbarUtils
import com.branelor.app.R

/**
 * Shows an error snackbar on the fragment selected by [kind]; the attachment
 * screens also let their adapter drop the pending attachment first.
 */
class SnackbarMessageHandler(val kind: Int, val fragT: Fragment) : MessageErrorListener {
  override fun showMessage(message: String) {
    when (kind) {
      0 -> {
        val fr = fragT as MessagesThreadFragment
        SnackbarUtils.show(fr.binding.root, R.string.chat_download_failed, true)
      }
      1 -> {
        val fr = fragT as MessagesThreadAttachmentsFragment
        fr.adapter.hideLoading(fr.selectedAttachmentUrl)
        SnackbarUtils.show(fr.binding.root, R.string.chat_download_failed, true)
      }
      else -> {
        val fr = fragT as ThreadInfoFragment
        fr.imagesAdapter.hideLoading(fr.pendingAttachmentUrl)
        val binding2 = fr.binding
        // ThreadInfoFragment's binding is nullable, and !! throws NullPointerException if it is
        // null at this moment.
        SnackbarUtils.show(binding2!!.root, R.string.chat_download_failed, true)
      }
    }
  }
}
