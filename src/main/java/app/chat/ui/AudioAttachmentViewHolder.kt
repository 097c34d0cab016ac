/*
 * Binds one audio attachment row. It hands the attachment to the data binding, styles the card for
 * sent messages and shows the flag icon when needed. It also wires the options, action, seek bar
 * and play toggle controls to listeners that share the owning adapter's state.
 */
package app.chat.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import chatbinding.ListItemAudioAttachmentBinding as AudioAttachmentBinding
import com.branelor.attachments.provider.domain.Attachment
import U3.ItemClickListener
import com.branelor.app.R

class AudioAttachmentViewHolder(val adapter: MessagesThreadAdapter, val binding: AudioAttachmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    /**
     * Each call creates fresh listeners for the given attachment, so a recycled row replaces the
     * listeners it had for the attachment it showed before.
     */
    fun bind(attachment: Attachment) {
        binding.attachment = attachment

        binding.apply {
            timestamp.visibility = View.GONE
            optionsButton.setOnClickListener(AttachmentClickListener(adapter, attachment, 0))

            // Rows with END gravity get the sent-attachment background and lose the options
            // button, so only rows with other gravities can open attachment options.
            if (adapter.gravity == MessageGravity.END)
                with(cardView) {
                    setCardBackgroundColor(ContextCompat.getColor(root.context, R.color.chat_sent_attachment_background))
                    optionsButton.visibility = View.GONE
                }

            actionButton.setOnClickListener(ItemClickListener(3, adapter, this@AudioAttachmentViewHolder))

            // The icon needs both a flagged message and flag details that are visible to the
            // current user's id.
            ivFlaggedIcon.visibility =
                if (adapter.message.isFlagged() && adapter.message.flagDetails.isFlagVisible(adapter.viewModel.currentUser().id)) View.VISIBLE else View.GONE

            audioSeekBar.setOnSeekBarChangeListener(AudioSeekBarChangeListener(adapter, this@AudioAttachmentViewHolder))
            playToggle.setOnCheckedChangeListener(AudioToggleListener(attachment, adapter, this@AudioAttachmentViewHolder))
        }

    }
}
