/*
 * Keeps the owning adapter and the attachment row binding together for one row, and has no binding
 * logic of its own.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import chatbinding.ListItemAttachmentBinding as AttachmentBinding

class AttachmentViewHolder(val adapter: MessagesThreadAdapter, val binding: AttachmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
