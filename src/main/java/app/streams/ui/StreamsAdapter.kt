/*
 * Paging adapter for the streams list. getItemViewType maps each item to a layout id, and
 * onCreateViewHolder builds the matching holder from that id. onBindViewHolder casts the item to
 * the holder's type, binds it and reports it to the view model. The casts hold only while these
 * two mappings stay in step.
 */
package app.streams.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import bindings.ExpandableItemBinding
import bindings.StreamItemBinding
import com.branelor.rooms.streams.ui.StreamsViewModel
import app.media.menu.NotificationDiffCallback
import items.ExpandableItem
import items.StreamItem
import items.StreamListItem

class StreamsAdapter(
    val viewModel: StreamsViewModel
) : PagingDataAdapter<StreamListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = NotificationDiffCallback<StreamListItem>(12)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null items, which paging returns for placeholders, are neither bound nor reported.
        getItem(position)?.let { item ->
            when (holder) {
                is StreamItemViewHolder -> holder.bind(item as StreamItem)

                is ExpandableItemViewHolder -> holder.bind(item as ExpandableItem)
            }
            // Every bound item is passed with its position, including on each rebind.
            viewModel.addTranslatedItem(position, item)
        }
    }


    /**
     * The when needs no else, so these two cases cover every StreamListItem. A null item falls
     * back to item_stream.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.let { item ->
        when (item) {
            is StreamItem -> R.layout.item_stream
            is ExpandableItem -> R.layout.expandable_item
        }
    } ?: R.layout.item_stream


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_stream -> {
                val binding = StreamItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                binding.viewModel = this.viewModel
                // authState is copied once when the holder is created, not on each bind.
                binding.authState = viewModel.authState.value


                StreamItemViewHolder(
                    this,
                    binding
                )
            }

            else -> {
                ExpandableItemViewHolder(
                    this,
                    ExpandableItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
        }
    }
}
