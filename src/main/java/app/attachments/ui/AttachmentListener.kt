/*
 * Every method has an empty default body, so a screen implements only the clicks its adapters
 * send, and an event nobody overrides is silently dropped.
 */
package app.attachments.ui

import attachments.Attachment2
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.models.MessageUI

/**
 * Clicks on attachment items, handed from the attachment adapters to their screen. Each screen
 * overrides the events its lists send; the rest do nothing.
 */
interface AttachmentListener {
    fun onAttachmentRemove(attachment: Attachment) {}

    fun onAttachmentOpen(attachment: Attachment) {}

    fun onAttachmentDaownload(attachment: Attachment) {}

    fun onAttachmentDelete(attachment: Attachment) {}

    fun onMessageAttachmentClick(message: MessageUI, attachment: Attachment, isDocument: Boolean) {}

    /**
     * These two overloads share a name and differ only in the attachment type, Attachment2 or
     * Attachment; Kotlin picks one by the argument's static type.
     */
    fun onAttachmentOptionsClick(message: MessageUI, attachment: Attachment2, canReport: Boolean) {}

    fun onAttachmentOptionsClick(message: MessageUI, attachment: Attachment, canReport: Boolean) {}

    fun onAttachmentSelect(attachment: Attachment2) {}

    fun onAttachmentLongClick(attachment: Attachment2) {}

    fun onAttachmentPreview(attachment: Attachment2) {}

    fun onAttachmentDownload(attachment: Attachment2) {}
}
