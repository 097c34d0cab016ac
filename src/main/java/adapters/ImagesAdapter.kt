/*
 * Shows a thread's paged attachments as fixed square thumbnails, loading each by URL with Glide.
 * The base adapter is keyed by each attachment's url, and binding reads that download state to dim
 * a row whose download is running. Taps split by MIME type between opening and downloading through
 * the listener.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentListener
import com.bumptech.glide.Glide
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.chat.ui.DownloadingAttachmentsAdapter

/**
 * The paged attachments of a thread on its details screen, as thumbnails. A tap opens an image and
 * saves any other file through [listener]; an attachment being saved shows dimmed until its
 * download ends.
 */
class ImagesAdapter(val listener: AttachmentListener) :
    DownloadingAttachmentsAdapter<Attachment, ImagesAdapter.Holder>(DIFF, Attachment::url) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * Converts 96 dp to pixels for a square thumbnail; at density 3.0 each thumbnail is 288
         * px.
         */
        val size = (96 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A paged list hands null for a placeholder that is not loaded yet; that row is left as it
        // was.
        val attachment = getItem(position) ?: return
        holder.image.contentDescription = attachment.name
        // Alpha is set on every bind, so a recycled holder does not keep another row's dimming.
        holder.image.alpha = if (downloads.isLoading(attachment.url)) 0.4f else 1f
        if (attachment.url.isNotEmpty()) Glide.with(holder.image).load(attachment.url).centerCrop().into(holder.image)
        holder.image.setOnClickListener {
            // Only a MIME type starting with image/ opens: image/png opens, while application/pdf
            // goes to download.
            if (attachment.mimeType.startsWith("image/")) {
                listener.onAttachmentOpen(attachment)
            } else {
                listener.onAttachmentDaownload(attachment)
            }
        }
    }

    /** Shows the thread's attachments as its paged list hands them over. */
    @Suppress("UNCHECKED_CAST")
    fun submitItems(items: PagedList<*>) = submitList(items as PagedList<Attachment>)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Attachment>() {
            override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem == newItem
        }
    }
}
