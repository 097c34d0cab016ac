/*
 * Opens a stream and resolves a filename for the image's URI, then passes both to
 * attachmentCopyBlock in a coroutine on the main dispatcher.
 */
package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.imageeditor.ImageEdit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun CoroutineScope.attachmentCopyCoroutine(
    attachment: ImageEdit,
    dialog: AttachmentsBottomSheetDialog
) {
    val uri = attachment.uri
    val finalInputStream = dialog.requireActivity().contentResolver.openInputStream(
        uri
    )
    // File URIs use their last path segment, or an empty string when there is none; other schemes
    // ask the dialog.
    val finalFilename =
        if (uri.scheme == "file") uri.lastPathSegment ?: "" else dialog.getFileName(uri)

    launch(Dispatchers.Main) {
        attachmentCopyBlock(
            dialog,
            finalInputStream,
            attachment,
            finalFilename,
            uri
        )
    }
}
