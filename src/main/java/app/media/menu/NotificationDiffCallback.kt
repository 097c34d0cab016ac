/*
 * Gives the list adapters one generic item comparison, with stream rows matched by identity.
 */
package app.media.menu

import androidx.recyclerview.widget.DiffUtil
import items.StreamListItem

/**
 * The list adapters' item comparison; [kind] picks how two items are told to be the same one:
 * 12 (class stream rows) by their post id, every other kind by equality. Contents are the same
 * when the items are equal.
 */
class NotificationDiffCallback<T : Any>(private val kind: Int = 0) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        // Kind 12 requires T to be StreamListItem; any other item type makes the cast throw
        // ClassCastException.
        STREAM_ITEMS -> (oldItem as StreamListItem).id == (newItem as StreamListItem).id
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    private companion object {
        /**
         * The kind number that selects the stream-row rule.
         */
        const val STREAM_ITEMS = 12
    }
}
