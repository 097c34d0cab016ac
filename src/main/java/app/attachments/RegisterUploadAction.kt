/*
 * Starts an upload through the view model for the content behind a URI, with the directory, file
 * name and size all taken from the dialog.
 */
package app.attachments

import android.net.Uri
import com.branelor.attachments.AttachmentsBottomSheetDialog
import java.io.InputStream
import utils.DimensionUtils

/** Registers an upload for the video or file matching the given URI. */
class RegisterUploadAction(
  private val dialog: AttachmentsBottomSheetDialog,
  private val fileStream: InputStream?,
  private val videoUri: Uri
) {

    suspend operator fun invoke() {
        // getFileName runs twice on the same URI, once for the VideoAttachment and once as the
        // name argument; a null fileStream is passed on unchanged.
        dialog.viewModel()
            .uploadAttachment(
                fileStream,
                DimensionUtils.getDirectory(
                    dialog
                ),
                VideoAttachment(
                    videoUri,
                    dialog.getFileName(
                        videoUri
                    )
                ),
                dialog.getFileName(
                    videoUri
                ),
                dialog.getFileSize(videoUri)
            )
    }
}
