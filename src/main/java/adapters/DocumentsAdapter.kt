/*
 * Shows attachments or documents-screen items as padded text rows in a list adapter. Built with
 * the no-argument constructor, it has no view model and no option callback: rows only show names,
 * and the lists come from the caller. Built with a view model, it subscribes to the model's
 * documents once attached to a RecyclerView. Taps on folders then go back into the model, and taps
 * on files are mapped to options for the callback.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.mappers.AppMappers
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.materials.documents.ui.DocumentsListViewModel
import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions

/**
 * The documents of a thread on its details screen (attachments), or a documents screen's folders and
 * files, one name a row; there the rows follow the view model's list, a tap on a folder opens it and
 * a tap on a file hands that file's options to [onOptions].
 */
class DocumentsAdapter() : ListAdapter<Any, DocumentsAdapter.Holder>(DIFF) {

    private var viewModel: DocumentsListViewModel? = null
    private var onOptions: ((DocumentOptions) -> Unit)? = null

    constructor(viewModel: DocumentsListViewModel, onOptions: (DocumentOptions) -> Unit) : this() {
        this.viewModel = viewModel
        this.onOptions = onOptions
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        /**
         * Without a lifecycle owner in the view tree, no observation starts and the list stays as
         * submitted.
         */
        val owner = recyclerView.findViewTreeLifecycleOwner() ?: return
        /**
         * The observation is tied to that owner, so updates stop when its lifecycle ends.
         */
        viewModel?.documents?.observe(owner) { submitList(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Converts 16 dp to pixels; for example, at density 2.0 the padding is 32 px.
            val pad = (16 * parent.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // Any item that is neither an attachment nor a folder is cast to DocumentFile, so another
        // type fails here with a cast exception.
        holder.text.text = when (item) {
            is Attachment -> item.name
            is DocumentFolder -> item.getFolderName()
            else -> (item as DocumentFile).displayName
        }
        if (item is Document) holder.text.setOnClickListener {
            // A folder without an id is opened as id 0.
            if (item is DocumentFolder) viewModel?.openFolder(item.id ?: 0L)
            else onOptions?.invoke(with(AppMappers) { item.toDocumentOptions() })
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
