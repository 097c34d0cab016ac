package com.branelor.attachments

import com.branelor.attachments.provider.domain.Attachment

/** One-time actions the attachments dialog's view model hands its dialog. */
sealed class AttachmentsDialogActions {
    /** [attachment] was registered and its file uploaded. */
    data class AttachmentUploaded(val attachment: Attachment) : AttachmentsDialogActions()

    /** The video [fileName] may be attached. */
    data class VideoAdded(val fileName: String) : AttachmentsDialogActions()
}
