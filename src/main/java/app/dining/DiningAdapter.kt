/*
 * Shows paged DiningMenu entries in a list and compares items through one shared
 * AttachmentDiffCallback. Each holder's binding gets the adapter's view model once, in
 * onCreateViewHolder, and the current item on every onBindViewHolder. A reused binding therefore
 * keeps its view model while its item changes. Recycling is passed to the holder, and detaching
 * marks the holder as paused and updates its lifecycleRegistry.
 */
package app.dining

import U3.AttachmentDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.r_2
import androidx.lifecycle.A_2
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import binding.DiningItemBinding
import binding.DiningItemBindingImpl
import com.branelor.media.dining.ui.DiningViewModel
import livefeed.model.Event as DiningMenu
import com.branelor.app.R

class DiningAdapter(
    private val viewModel: DiningViewModel,
) : PagingDataAdapter<DiningMenu, DiningViewHolder>(
    @Suppress("UNCHECKED_CAST")
    (diffCallback as DiffUtil.ItemCallback<DiningMenu>),
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiningViewHolder {
        val from = LayoutInflater.from(parent.context)
        val layoutInflater = from
        // The result is cast to DiningItemBinding and then to DiningItemBindingImpl to reach its
        // fields, so this layout must produce that implementation class.
        val binding = r_2.i(
            layoutInflater,
            R.layout.dining_list_item,
            parent,
            false,
            null
        ) as DiningItemBinding
        // Set the view model variable and request a rebind
        val bindingImpl = binding as DiningItemBindingImpl
        bindingImpl.mViewModel = viewModel
        // The flag update runs under the binding's own monitor, so it does not race other writers
        // that lock the same object. Bit 0x10 is ORed in and leaves any other pending bits set.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 0x10L
        }
        bindingImpl.d(38)
        bindingImpl.o()
        binding.w()
        binding.v()
        return DiningViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DiningViewHolder, position: Int) {
        val item = getItem(position)
        // Set the item variable and request a rebind
        val binding = holder.binding as DiningItemBindingImpl
        // This runs for every position, so the item field is overwritten each time the holder is
        // reused. getItem returns null for a placeholder, and that null is stored as it is.
        binding.mItem = item
        synchronized(binding) {
            binding.mDirtyFlags = binding.mDirtyFlags or 2L
        }
        binding.d(17)
        binding.o()
        holder.binding.f()
    }

    override fun onViewRecycled(holder: DiningViewHolder) {
        holder.onRecycled()
    }

    override fun onViewDetachedFromWindow(holder: DiningViewHolder) {
        // wasPaused records that the view left the window before the holder's lifecycleRegistry is
        // given A_2.CREATED.
        holder.wasPaused = true
        holder.lifecycleRegistry.g(A_2.CREATED)
    }

    companion object {
        /**
         * It is created once for the class and passed, with an unchecked cast, to the
         * PagingDataAdapter constructor of every instance.
         */
        private val diffCallback = AttachmentDiffCallback(23)
    }
}
