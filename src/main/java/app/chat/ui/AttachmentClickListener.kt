/*
 * Forwards a tap on an attachment's options button to the adapter's listener, together with the
 * adapter's current message and this attachment.
 */
package app.chat.ui

import android.view.View
import com.branelor.attachments.provider.domain.Attachment

class AttachmentClickListener(
    private val owner: MessagesThreadAdapter,
    private val attachment: Attachment,
    private val position: Int
) : View.OnClickListener {

    /**
     * Positions 0, 1 and 2 all pass false as the third argument, and any other position passes
     * true; the audio row uses 0 and the file row uses 1, so both pass false.
     */
    override fun onClick(view: View) {
        when (position) {
            0 -> owner.listener.onAttachmentOptionsClick(
                owner.message,
                attachment,
                false
            )

            1 -> owner.listener.onAttachmentOptionsClick(
                owner.message,
                attachment,
                false
            )

            2 -> owner.listener.onAttachmentOptionsClick(
                owner.message,
                attachment,
                false
            )

            else -> owner.listener.onAttachmentOptionsClick(owner.message, attachment, true)
        }
    }
}
