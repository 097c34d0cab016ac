/*
 * Row variant of the attachment list adapter. It inflates AttachmentRowItemBinding into an
 * AttachmentRowViewHolder. On bind it sets the primary action's layout bounds, stores the item in
 * the binding and wires open and remove clicks through AttachmentActionListener to the listener
 * given at construction.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as z0_2
import U3.AttachmentDiffCallback
import app.attachments.databinding.AttachmentItemBinding
import app.attachments.databinding.AttachmentRowItemBinding
import com.branelor.attachments.provider.domain.Attachment
import utils.DimensionUtils

/**
 * Adapter for connecting [Attachment] and [AttachmentItemBinding]
 * @see ListAdapter
 * @see AttachmentItemBinding
 */
class AttachmentRowAdapter(val listener: AttachmentListener) : ListAdapter<Any, z0_2>(diffCallback) {

    companion object {
        /**
         * Computed once, when the companion is first used, and shared by every instance; on bind
         * it becomes the bottom bound of the primary action.
         */
        private val layoutHeight = DimensionUtils.dp(122)
        private val diffCallback = AttachmentDiffCallback(11)
    }

    override fun onBindViewHolder(holder: z0_2, position: Int) {
        val vh = holder as AttachmentRowViewHolder
        val attachment = getItem(position) as Attachment
        // Sets left, top and right to 0 and bottom to layoutHeight; a later layout pass of the
        // parent may replace these bounds.
        vh.binding.primaryAction.layout(0, 0, 0, layoutHeight)
        val binding = vh.binding as AttachmentItemBinding
        binding.apply {
            this.attachment = attachment
        }
        vh.binding.also {
            // Both listeners capture the attachment bound here, and a later bind replaces them, so
            // clicks always refer to the row's current item.
            it.primaryAction.setOnClickListener(AttachmentActionListener(vh.adapter, attachment, 0))
            it.secondaryAction.setOnClickListener(AttachmentActionListener(vh.adapter, attachment, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): z0_2 {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = AttachmentRowItemBinding.inflate(layoutInflater, parent, false)
        return AttachmentRowViewHolder(this, binding)
    }
}
