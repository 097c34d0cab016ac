package chatadapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentListener
import attachments.Attachment2
import com.branelor.chat.ui.AttachmentDownloads

/**
 * The paged attachments of one chat thread. A tap previews an image and saves any other file; a
 * long press goes to [listener] as well. An attachment being saved shows "…" after its name until
 * its download ends.
 */
class MessagesThreadAdapter(val listener: AttachmentListener) :
    PagedListAdapter<Attachment2, MessagesThreadAdapter.Holder>(DIFF) {

    private val downloads = AttachmentDownloads()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val attachment = getItem(position) ?: return
        holder.text.text =
            if (downloads.isLoading(attachment.url)) attachment.fileName + " …" else attachment.fileName
        holder.text.setOnClickListener {
            if (attachment.mimeType.startsWith("image/")) {
                listener.onAttachmentPreview(attachment)
            } else {
                listener.onAttachmentDownload(attachment)
            }
        }
        holder.text.setOnLongClickListener {
            listener.onAttachmentLongClick(attachment)
            true
        }
    }

    /** The download of [url] started. */
    fun showLoading(url: String) {
        downloads.showLoading(url)
        refresh(url)
    }

    /** The download of [url] failed. */
    fun hideLoading(url: String) {
        downloads.hideLoading(url)
        refresh(url)
    }

    /** The download of [url] finished. */
    fun openAttachment(url: String) {
        downloads.openAttachment(url)
        refresh(url)
    }

    private fun refresh(url: String) {
        val items = currentList ?: return
        items.forEachIndexed { index, item ->
            if (item?.url == url) notifyItemChanged(index)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Attachment2>() {
            override fun areItemsTheSame(oldItem: Attachment2, newItem: Attachment2) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Attachment2, newItem: Attachment2) = oldItem == newItem
        }
    }
}
