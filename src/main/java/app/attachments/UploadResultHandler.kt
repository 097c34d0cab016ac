/*
 * Collects the states of the attachment-registration flow. On a SuccessState the response is
 * mapped to an attachment, and the stream is written to a file in the target directory. That file
 * is then uploaded to the attachment's presigned URL, and the upload's results go to an
 * AttachmentUploadCallback. An ErrorState shows an upload error, and every other state marks the
 * view model busy.
 */
package app.attachments

import com.branelor.attachments.AttachmentsDialogViewModel
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.FlowCollector
import mappers.AttachmentMapper

/** Handles the registration result — on success stores and uploads the file, otherwise reports the error or the busy state. */
class UploadResultHandler(
  private val viewModel: AttachmentsDialogViewModel,
  private val fileStream: InputStream?,
  private val directory: String,
  private val fileName: String
) : FlowCollector<ResultState> {

    override suspend fun emit(value: ResultState) {
        if (value is SuccessState) {
            // The unchecked cast throws if a SuccessState carries anything other than a
            // CreateAttachmentResponse.
            val registerResponse: CreateAttachmentResponse = value.data as CreateAttachmentResponse
            val attachment = AttachmentMapper.toAttachment(registerResponse)
            val file = localFile()
            // An unusable name gives the same upload error as a failed registration.
            if (file == null) {
                viewModel.showError(R.string.upload_error)
            } else {
                // With no stream, nothing is written, and whatever is already at that path is
                // uploaded.
                if (this.fileStream != null) {
                    AttachmentsDialogViewModel.writeStreamToFile(
                        this.fileStream, file.path
                    )
                }
                viewModel.repository.uploadFile(
                    file,
                    attachment.presigned_url,
                    AttachmentsDialogViewModel.getMimeType(this.fileName)
                ).collect(AttachmentUploadCallback(viewModel, attachment))
            }
        }
        if (value is ErrorState) {
            viewModel.showError(R.string.upload_error)
        }
        // Only states that are neither error nor success set busy, and this handler never clears
        // it.
        if (value !is ErrorState && value !is SuccessState) {
            viewModel.busy.value = true
        }
    }

    private fun localFile(): File? {
        // Only the last path element is kept, so "a/b/c.png" becomes "c.png" inside directory.
        // Empty, "." and ".." name no file there and are rejected.
        val name = File(this.fileName).name
        if (name.isEmpty() || name == "." || name == "..") {
            return null
        }
        return File(this.directory + "/" + name)
    }
}
