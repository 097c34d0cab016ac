/*
 * Passes the stream, the base URL, a UriAttachment of URI and orientation, and the dialog's
 * filename and size for the URI to the view model's upload.
 */
package app.attachments

import android.net.Uri
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream
import utils.baseUrl

suspend fun AttachmentsBottomSheetDialog.attachmentUploadCoroutine(inputStream: InputStream, deviceOrientation: String, attachment: Uri) {
    viewModel.uploadAttachment(
        inputStream,
        baseUrl(),
        UriAttachment(attachment, deviceOrientation),
        getFileName(attachment),
        getFileSize(attachment)
    )
}
