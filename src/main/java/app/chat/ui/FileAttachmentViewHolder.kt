/*
 * Binds one file attachment row. It shows the attachment and its name, styles the card for sent
 * messages and shows the flag icon when needed. It also wires the options and action buttons to
 * listeners tied to the owning adapter.
 */
package app.chat.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import chatbinding.ListItemFileAttachmentBinding as FileAttachmentBinding
import com.branelor.attachments.provider.domain.Attachment
import U3.ItemClickListener
import com.branelor.app.R

class FileAttachmentViewHolder(val adapter: MessagesThreadAdapter, val binding: FileAttachmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    fun bind(attachment: Attachment) {
        binding.attachment = attachment

        binding.apply {
            timestamp.visibility = View.GONE
            fileName.text = attachment.name
            // Position 1 makes AttachmentClickListener pass false, the same as the audio row's
            // position 0.
            optionsButton.setOnClickListener(AttachmentClickListener(adapter, attachment, 1))

            // Rows with END gravity get the sent-attachment background and hide the options
            // button.
            if (adapter.gravity == MessageGravity.END)
                with(cardView) {
                    setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.chat_sent_attachment_background))
                    optionsButton.visibility = View.GONE
                }

            // Passes 4 here, where the audio row passes 3 for its action button.
            actionButton.setOnClickListener(ItemClickListener(4, adapter, this@FileAttachmentViewHolder))

            // The icon shows only when the message is flagged and its flag details are visible to
            // the current user's id.
            ivFlaggedIcon.visibility =
                if (adapter.message.isFlagged() && adapter.message.flagDetails.isFlagVisible(adapter.viewModel.currentUser().id)) View.VISIBLE else View.GONE
        }
    }
}
