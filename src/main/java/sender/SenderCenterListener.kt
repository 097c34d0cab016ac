/*
 * Implementers receive the chosen Attachment for each action, and removing and deleting arrive as
 * separate callbacks.
 */
package sender

import com.branelor.attachments.provider.domain.Attachment

/** The screen behind the message composer: what the user does to the attachments picked for it. */
interface SenderCenterListener {
    fun onAttachmentOpen(attachment: Attachment)

    fun onAttachmentRemove(attachment: Attachment)

    fun onAttachmentDelete(attachment: Attachment)
}
