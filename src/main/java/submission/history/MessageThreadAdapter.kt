/*
 * Shows a list of attachments as message cards. Each created card's binding gets the shared view
 * model once, and each bind sets the card's item and adapter position from the current list.
 */
package submission.history

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.media.menu.NotificationDiffCallback
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import databinding.MessageItemBinding
import com.branelor.attachments.provider.domain.Attachment
import recycler.DataBindingAdapter
import recycler.DataBindingViewHolder

class MessageThreadAdapter(private val viewModel: SubmitAssignmentViewModel) :
    DataBindingAdapter<Attachment, MessageViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = NotificationDiffCallback<Attachment>(14)
    }

    override fun onCreateBindingViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): DataBindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToParent false because RecyclerView attaches the item view itself;
        // attaching it here as well would fail when RecyclerView adds the view.
        val binding: MessageItemBinding = MessageItemBinding.inflate(
            inflater,
            parent,
            false
        )
        // The view model is set only here, not in onBindViewHolder, since it is the same for every
        // row.
        binding.viewModel = viewModel
        return MessageViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(
        holder: MessageViewHolder,
        position: Int
    ) {
        val itemViewHolder = holder
        // Item and position are set again on every bind, so a recycled holder shows the row it is
        // now bound to.
        val item: Attachment = getItem(position)
        itemViewHolder.binding.item = item
        itemViewHolder.binding.position = position
        itemViewHolder.binding.messageCard.setOnClickListener { }
    }
}
