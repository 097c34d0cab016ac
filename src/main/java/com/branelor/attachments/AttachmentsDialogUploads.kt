/*
 * Extension functions give the dialog's view model its upload path. createAttachment asks the
 * repository to register the file and passes each state of that flow to collectUpload. On success,
 * collectUpload writes the stream to a local file and collects a second flow for the upload
 * itself. Both flows drive the busy flag through setState, and a finished upload ends in an
 * AttachmentUploaded action that the dialog appends. The two count functions work out saveEnable
 * and disableAdding again from the list the dialog holds.
 */
package com.branelor.attachments

import android.webkit.MimeTypeMap
import app.mappers.AppMappers
import app.state.ErrorState
import app.state.ResourceState
import app.state.SuccessState
import com.branelor.app.R
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import java.io.File
import java.io.InputStream
import media.AttachmentType

/*
 * The attachments dialog view model's upload steps: registering a file with the service, writing
 * the picked stream to a local file, uploading it to the address the service gave, and keeping
 * the dialog's buttons in step with the attachments held.
 */

/** Registers the document [filename] in the current folder, then uploads it from [inputStream]. */
suspend fun AttachmentsDialogViewModel.createAttachment(inputStream: InputStream?, filename: String, id: String?) {
    // A null current folder is sent as an empty string, and the MIME type comes from the name's
    // extension.
    repository.createAttachment(
        currentFolder.value ?: "",
        CreateAttachmentRequestDTO(filename, mimeTypeOf(filename)),
    ).collect { collectUpload(it, inputStream, filename, id) }
}

/**
 * Handles one state of registering [filename]: on success writes [inputStream] to a local file in
 * the [id] folder and uploads it; an error is shown; any other state marks the dialog busy.
 */
suspend fun AttachmentsDialogViewModel.collectUpload(
    result: ResourceState<CreateAttachmentResponse?>,
    inputStream: InputStream?,
    filename: String,
    id: String?,
) {
    when (result) {
        is SuccessState -> {
            val attachment = with(AppMappers()) { result.data.toAttachment() }
            // File(filename).name drops any directory part, so "../x/a.pdf" becomes "a.pdf". A
            // name that is empty, "." or ".." stops here with an error, and nothing is registered
            // for upload.
            val name = File(filename).name
            if (name.isEmpty() || name == "." || name == "..") {
                showError(R.string.upload_error)
                return
            }
            // The file goes under the id directory with the stripped name: id "/cache/u1" and
            // "a.pdf" give "/cache/u1/a.pdf".
            val file = File(id.orEmpty(), name)
            // With no stream nothing is written, and whatever is already at that path is uploaded.
            if (inputStream != null) {
                file.parentFile?.mkdirs()
                // use closes both streams even if the copy throws.
                inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            // Uploads to the presigned address from the registration answer. busy stays true until
            // this flow emits a success or an error.
            repository.uploadFile(file, attachment.presigned_url, mimeTypeOf(filename)).collect { upload ->
                when (upload) {
                    is SuccessState -> {
                        setState { copy(busy = false, saveEnable = true) }
                        // The attachment is marked uploaded before the dialog adds it.
                        sendAction(AttachmentsDialogActions.AttachmentUploaded(attachment.copy(isUploaded = true)))
                        showMessage(R.string.attachment_add_success)
                    }
                    is ErrorState -> {
                        setState { copy(busy = false) }
                        showError(R.string.upload_error)
                    }
                    else -> setState { copy(busy = true) }
                }
            }
        }
        is ErrorState -> {
            setState { copy(busy = false) }
            showError(R.string.upload_error)
        }
        else -> setState { copy(busy = true) }
    }
}

/** Videos are for premium subscriptions only: without one the error is shown instead. */
suspend fun AttachmentsDialogViewModel.addVideoAttachment(filename: String) {
    if (hasPremiumAccess()) {
        sendAction(AttachmentsDialogActions.VideoAdded(filename))
    } else {
        showError(R.string.video_requires_premium)
    }
}

/** Adding stops once the images among [data] reach the image limit ([imageCount]). */
fun AttachmentsDialogViewModel.updateImageCount(data: List<Attachment>?) {
    // Only entries whose MIME type maps to IMAGE count. With imageCount 3, two images and a PDF
    // leave adding on, and a third image turns it off. A null list counts as empty and also turns
    // save off.
    val images = data.orEmpty().count { AttachmentType.findFileType(it.mime_type) == AttachmentType.IMAGE }
    setState { copy(saveEnable = !data.isNullOrEmpty(), disableAdding = images >= imageCount) }
}

/** Adding stops once [data] reaches the attachment limit, when one is set. */
fun AttachmentsDialogViewModel.updateTotal(data: List<Attachment>?) {
    val count = data.orEmpty().size
    // An attachmentLimit of 0 or less means no limit, so disableAdding stays false. With a limit
    // of 5, the fifth item turns adding off.
    setState { copy(saveEnable = count > 0, disableAdding = attachmentLimit > 0 && count >= attachmentLimit) }
}

/** The MIME type of [filename]'s extension, or the generic binary type. */
private fun mimeTypeOf(filename: String): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(filename.substringAfterLast('.'))
        ?: "application/octet-stream"
