/*
 * Shows attachments in a RecyclerView. onCreateViewHolder inflates a row binding and wraps it,
 * together with this adapter, in an AttachmentViewHolder. onBindViewHolder then puts the item at
 * that position into the binding and attaches open and remove listeners, which report to the
 * listener passed to the constructor through AttachmentClickListener. List changes are diffed by a
 * callback held in the companion.
 */
package app.attachments.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder as z0_2
import U3.AttachmentDiffCallback
import app.attachments.databinding.AttachmentBinding
import app.attachments.databinding.AttachmentRowBinding
import com.branelor.attachments.provider.domain.Attachment

/**
 * Adapter for connecting [Attachment] and [AttachmentRowBinding]
 * @see ListAdapter
 * @see AttachmentBinding
 */
class AttachmentAdapter(val listener: AttachmentListener) : ListAdapter<Any, z0_2>(diffCallback) {

    companion object {
        /**
         * Because it lives in the companion, one callback instance is shared by every
         * AttachmentAdapter.
         */
        private val diffCallback = AttachmentDiffCallback(10)
    }

    /**
     * Casts assume every holder was created by onCreateViewHolder and every item is an Attachment; any other type
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: z0_2, position: Int) {
        val vh = holder as AttachmentViewHolder
        val attachment = getItem(position) as Attachment
        val binding = vh.binding as AttachmentBinding
        binding.apply {
            this.attachment = attachment
        }
        vh.binding.also {
            // Listeners are created again on each bind, so a recycled holder reports the
            // attachment now at its position and not the one it showed before.
            it.primaryAction.setOnClickListener(AttachmentClickListener(vh.adapter, attachment, 0))
            it.secondaryAction.setOnClickListener(AttachmentClickListener(vh.adapter, attachment, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): z0_2 {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = AttachmentRowBinding.inflate(layoutInflater, parent, false)
        return AttachmentViewHolder(this, binding)
    }
}
