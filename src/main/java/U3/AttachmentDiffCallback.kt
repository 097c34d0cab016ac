/*
 * Gives list adapters one item comparison for mixed item types. Attachments match by id, so an
 * attachment whose other fields change is redrawn in place rather than removed and reinserted; any
 * other item matches only when it is equal. The generic function casts the same instance to a
 * typed callback.
 */
package U3

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.branelor.attachments.provider.domain.Attachment

/**
 * The lists' item comparison, one class for many adapters; [id] names the adapter that made it.
 * Attachments are the same item when their ids match; any other items when they are equal.
 * Contents are the same when the items are equal.
 */
class AttachmentDiffCallback(val id: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        if (oldItem is Attachment && newItem is Attachment) oldItem.id == newItem.id else oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}

/** The same comparison typed for one list's items ([T]), for adapters that name their item type. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> AttachmentDiffCallback(id: Int): DiffUtil.ItemCallback<T> =
    AttachmentDiffCallback(id) as DiffUtil.ItemCallback<T>
