/*
 * Keeps a notification row's binding so the adapter can fill it.
 */
package notifications

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemNotificationBinding

class NotificationViewHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)
