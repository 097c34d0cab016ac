// Stand-in for androidx.recyclerview.widget.ListAdapter under a made-up name, its members renamed (getViewType = getItemViewType, createHolder = onCreateViewHolder, bindHolder = onBindViewHolder, getItemAt = getItem): hands on to the served ListAdapter.
package paging

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** kind is the id R8 gave this adapter in its merged class; the adapter works the same for any. */
abstract class ItemsAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<*>, @JvmField val kind: Int) :
    ListAdapter<T, VH>(
        @Suppress("UNCHECKED_CAST")
        (diffCallback as DiffUtil.ItemCallback<T>),
    ) {

    /** getItemViewType */
    open fun getViewType(position: Int): Int = 0

    /** onCreateViewHolder; RecyclerView passes itself as the parent. */
    abstract fun createHolder(parent: RecyclerView, viewType: Int): VH

    /** onBindViewHolder */
    abstract fun bindHolder(holder: VH, position: Int)

    /** getItem */
    fun getItemAt(position: Int): T = getItem(position)

    final override fun getItemViewType(position: Int): Int = getViewType(position)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createHolder(parent as RecyclerView, viewType)

    final override fun onBindViewHolder(holder: VH, position: Int) = bindHolder(holder, position)
}
