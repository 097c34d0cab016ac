/*
 * Asks the view model's repository to create an attachment record in the current folder, sending
 * the file name and a MIME type derived from it. Every result the repository emits goes to an
 * UploadResultHandler that holds the same stream, directory and name.
 */
package app.attachments

import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import java.io.InputStream

/** Registers attachment metadata with the backend, then handles the upload result. */
class CreateAttachmentAction(
  private val viewModel: AttachmentsDialogViewModel,
  private val fileStream: InputStream,
  private val fileName: String,
  private val directory: String
) {

    suspend operator fun invoke() {
        // When no current folder is set, an empty string is sent instead of skipping the request.
        this.viewModel.repository.createAttachment(this.viewModel.currentFolder.value ?: "", CreateAttachmentRequestDTO(
                fileName,
                AttachmentsDialogViewModel.getMimeType(
                    fileName
                )
            )
        ).collect(UploadResultHandler(
                this.viewModel,
                this.fileStream,
                this.directory,
                this.fileName
            ))
    }
}
