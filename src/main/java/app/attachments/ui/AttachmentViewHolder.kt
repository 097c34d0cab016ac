/*
 * Holds a row binding together with the adapter that created it, so click listeners can reach that
 * adapter's listener.
 */
package app.attachments.ui

import app.attachments.databinding.AttachmentRowBinding
import androidx.recyclerview.widget.RecyclerView.ViewHolder as z0_2

class AttachmentViewHolder(
    val adapter: AttachmentAdapter,
    val binding: AttachmentRowBinding
) : z0_2(binding.root)
