/*
 * Wraps a message item binding so the adapter can set each row's item and position.
 */
package submission.history

import databinding.MessageItemBinding
import recycler.DataBindingViewHolder

class MessageViewHolder(val binding: MessageItemBinding) : DataBindingViewHolder(binding) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
