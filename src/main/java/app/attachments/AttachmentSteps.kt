/*
 * Picker results come back here as coroutine blocks and plain functions that hold the sheet. A
 * picked uri is opened through the activity's content resolver in the caller's context, and the
 * stream is then handed to the sheet's upload on Dispatchers.Main. The photo album either launches
 * the sheet's permission launcher or, when everything is granted already, calls
 * AttachmentResultCallback directly without showing a prompt.
 */
package app.attachments

import android.Manifest
import android.content.Context
import android.net.Uri
import app.imageeditor.ImageEdit
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import utils.DimensionUtils

/*
 * The attachments sheet's steps between a picker's result and the view model's upload: reading
 * the picked file, asking for the photo album's permissions and loading its images.
 */

/** Reads the video at [uri] and registers its upload. */
class SaveUriCoroutine(
    private val dialog: AttachmentsBottomSheetDialog,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // openInputStream can throw when the uri cannot be opened, and nothing here catches it. A
        // null stream is passed on to RegisterUploadAction as it is.
        val stream = dialog.requireActivity().contentResolver.openInputStream(uri)
        // Registration runs on Dispatchers.Main, and invoke suspends until it finishes.
        withContext(Dispatchers.Main) { RegisterUploadAction(dialog, stream, uri)() }
    }
}

/** Reads the document at [uri] (of MIME type [type]) and uploads it. */
class CopyUriCoroutine(
    private val dialog: AttachmentsBottomSheetDialog,
    private val uri: Uri,
    private val type: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null stream from the resolver ends the block with no upload and no message.
        val stream = dialog.requireActivity().contentResolver.openInputStream(uri) ?: return
        // type is forwarded so the upload knows the document's MIME type.
        withContext(Dispatchers.Main) { dialog.attachmentUploadCoroutine(stream, type, uri) }
    }
}

/** Uploads the image [attachment], read from [inputStream] under [fileName], into the sheet's folder. */
fun attachmentCopyBlock(
    dialog: AttachmentsBottomSheetDialog,
    inputStream: InputStream?,
    attachment: ImageEdit,
    fileName: String,
    uri: Uri,
) {
    // The directory comes from DimensionUtils.getDirectory and the size from the sheet's
    // getFileSize(uri), both read at the moment of the call; a null stream is passed through.
    dialog.viewModel.uploadAttachment(inputStream, DimensionUtils.getDirectory(dialog), attachment, fileName, dialog.getFileSize(uri))
}

/** The instructions' positive action: [images] go to the callback that asked for them. */
fun instructionDialogAction(dialog: AttachmentsBottomSheetDialog, images: List<ImageEdit>): () -> Unit =
    { dialog.attachmentsCallback?.invoke(images) }

/** Asks for the photo album's [notGranted] permissions ([permissions] is the whole set). */
fun requestPermission(dialog: AttachmentsBottomSheetDialog, permissions: List<String>, notGranted: Array<String>) {
    // The result of this request arrives through the callback the launcher was registered with.
    dialog.permissionLauncher.launch(notGranted)
}

/** All the photo album's permissions are granted already: its images are loaded at once. */
fun allPermissions(dialog: AttachmentsBottomSheetDialog) {
    // Builds the map a granted request would give, with READ_MEDIA_IMAGES set to true, and hands
    // it to AttachmentResultCallback straight away.
    AttachmentResultCallback(dialog, 0).onActivityResult(mapOf(Manifest.permission.READ_MEDIA_IMAGES to true))
}

/** The device's images, newest first, each copied to a local file. */
suspend fun Context.loadMediaImages(dialog: AttachmentsBottomSheetDialog): List<ImageEdit> =
    coroutineScope { mediaImageLoader(this@loadMediaImages, dialog) }

/** Reads the image [attachment] the image editor gave back and uploads it. */
class AttachmentCopyCoroutine(
    private val attachment: ImageEdit,
    private val dialog: AttachmentsBottomSheetDialog,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Delegates to the attachmentCopyCoroutine extension on the scope the block was launched in;
     * the continuation argument is never stored.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.attachmentCopyCoroutine(attachment, dialog)
}
