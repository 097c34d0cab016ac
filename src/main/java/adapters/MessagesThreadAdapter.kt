/*
 * Pages the messages list from the view model's flow into text rows, one per message item, and
 * turns a row tap into a thread-open event for the view model. Collection starts when the adapter
 * is attached to a RecyclerView inside a lifecycle owner, and it follows that owner's started
 * state. Callers can watch insertions through bindAdapter and reload the list through s.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingDataAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.models.MessageUI
import threadmodels.ThreadEvent

/**
 * The messages list's rows: one per thread, showing its latest message (sender and text); tapping
 * a row opens its thread, under the thread's own title, through the list's view model.
 */
class MessagesThreadAdapter(private val viewModel: MessagesListViewModel) :
    PagingDataAdapter<MessageUI, MessagesThreadAdapter.ThreadHolder>(DIFF) {

    class ThreadHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** Calls [onNewData] each time rows are inserted (a new page or a new thread came in). */
    fun bindAdapter(onNewData: () -> Unit) {
        /**
         * Each call registers another observer, so two calls run onNewData twice per insertion;
         * removals and changes never call it.
         */
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onNewData()
            }
        })
    }

    /**
     * Once on screen, the adapter shows the view model's threads while the screen is started (the
     * list's lifecycle is that of the fragment's view).
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val owner = recyclerView.findViewTreeLifecycleOwner() ?: return
        owner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the owner drops below STARTED and
            // restarts it on return, so no pages are submitted while the screen is stopped.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops an unfinished submitData when a newer PagingData arrives, so
                // only the newest stream feeds the list.
                viewModel.messages.collectLatest { submitData(it) }
            }
        }
    }

    /** Reloads the list from its first page. */
    fun s() = refresh()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadHolder {
        val text = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ThreadHolder(text)
    }

    override fun onBindViewHolder(holder: ThreadHolder, position: Int) {
        val message = getItem(position) ?: return
        // Blank name parts are dropped before joining. A first name with a blank last name gives
        // just the first name with no trailing space, and when both are blank the row shows only
        // the content.
        val sender = listOf(message.createdBy.firstName, message.createdBy.lastName)
            .filter { it.isNotBlank() }.joinToString(" ")
        holder.text.text = if (sender.isEmpty()) message.content else "$sender: ${message.content}"
        holder.text.setOnClickListener {
            viewModel.openThread(
                ThreadEvent(
                    id = message.chatThreadId,
                    lastMessage = message.content,
                    name = message.threadTitle,
                )
            )
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MessageUI>() {
            // Both the thread id and the message id must match, so the same message id in another
            // thread counts as a different row.
            override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean =
                oldItem.chatThreadId == newItem.chatThreadId && oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI): Boolean =
                oldItem == newItem
        }
    }
}
