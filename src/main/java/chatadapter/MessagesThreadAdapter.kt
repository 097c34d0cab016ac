/*
 * Shows each attachment as a padded text row and routes taps by MIME type. The base adapter pages
 * the items, compares them with DIFF and tracks downloads by url, which the bind step reads to
 * mark rows in flight.
 */
package chatadapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentListener
import attachments.Attachment2
import com.branelor.chat.ui.DownloadingAttachmentsAdapter

/**
 * The paged attachments of one chat thread. A tap previews an image and saves any other file; a
 * long press goes to [listener] as well. An attachment being saved shows "…" after its name until
 * its download ends.
 */
class MessagesThreadAdapter(val listener: AttachmentListener) :
    DownloadingAttachmentsAdapter<Attachment2, MessagesThreadAdapter.Holder>(DIFF, Attachment2::url) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Converts 16 dp to pixels; at density 2.0 the padding is 32 px on every side.
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A paged list can hold a placeholder that is not yet loaded; such a row keeps whatever
        // text and listeners it had before.
        val attachment = getItem(position) ?: return
        holder.text.text =
            if (downloads.isLoading(attachment.url)) attachment.fileName + " …" else attachment.fileName
        holder.text.setOnClickListener {
            // Only MIME types under image/ are previewed; everything else, including an empty
            // type, is downloaded.
            if (attachment.mimeType.startsWith("image/")) {
                listener.onAttachmentPreview(attachment)
            } else {
                listener.onAttachmentDownload(attachment)
            }
        }
        holder.text.setOnLongClickListener {
            listener.onAttachmentLongClick(attachment)
            // Returning true consumes the long press, so the tap handler does not also run.
            true
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Attachment2>() {
            // Items match by id, so an attachment whose other fields change is redrawn in place
            // rather than treated as a new row.
            override fun areItemsTheSame(oldItem: Attachment2, newItem: Attachment2) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Attachment2, newItem: Attachment2) = oldItem == newItem
        }
    }
}
