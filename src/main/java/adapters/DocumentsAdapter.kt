package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * The documents of a thread on its details screen, or of a class's documents screen, one file name
 * a row; on the documents screen a tap on a row hands that file's options to [onOptions].
 */
class DocumentsAdapter() : ListAdapter<Attachment, DocumentsAdapter.Holder>(DIFF) {

    private var onOptions: ((DocumentOptions) -> Unit)? = null

    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: DocumentsListViewModel, onOptions: (DocumentOptions) -> Unit) : this() {
        this.onOptions = onOptions
    }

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
        val item = getItem(position)
        holder.text.text = item.name
        onOptions?.let { options ->
            holder.text.setOnClickListener {
                options(DocumentOptions(item.id.toLongOrNull(), item.fileName, item.file_size, fileUrl = item.public_url))
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Attachment>() {
            override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment) = oldItem == newItem
        }
    }
}
