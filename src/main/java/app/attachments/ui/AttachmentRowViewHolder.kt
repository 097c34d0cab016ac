/*
 * Holds a row binding together with the adapter that created it, so click listeners can reach that
 * adapter's listener.
 */
package app.attachments.ui

import app.attachments.databinding.AttachmentRowItemBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as z0_2

class AttachmentRowViewHolder(
    val adapter: AttachmentRowAdapter,
    val binding: AttachmentRowItemBinding
) : z0_2(binding.root)
