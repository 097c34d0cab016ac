/*
 * Paged RecyclerView adapter that inflates one data-bound notification row per view holder and
 * fills it with the loaded item; the supplied diff callback decides which rows change.
 */
package notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import databinding.ItemNotificationBinding
import app.media.menu.NotificationDiffCallback
import model.NotificationItem

class NotificationAdapter(callback: DiffUtil.ItemCallback<NotificationItem>) :
    PagingDataAdapter<NotificationItem, NotificationViewHolder>(callback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            ItemNotificationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            )
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = getItem(position)
        // getItem gives null for rows not yet loaded, which stay unbound.
        item?.let {
            holder.binding.apply {
                this.item = it
                executePendingBindings()
                // Set after pending bindings execute, so this direct text replaces whatever the
                // binding wrote to the title.
                holder.binding.title.text = it.title
            }
        }

    }

    companion object {
        val diffCallback = NotificationDiffCallback<NotificationItem>()
    }
}
