// Stand-in for androidx.paging.PagingDataAdapter under a made-up name, its members renamed (createHolder = onCreateViewHolder, bindHolder = onBindViewHolder, itemAt = getItem, submit = submitData, currentItems = snapshot().items): hands on to the served PagingDataAdapter.
package paging

import android.view.ViewGroup
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

abstract class PagedItemsAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<*>) :
    PagingDataAdapter<T, VH>(
        @Suppress("UNCHECKED_CAST")
        (diffCallback as DiffUtil.ItemCallback<T>),
    ) {

    /** onCreateViewHolder; RecyclerView passes itself as the parent. */
    abstract fun createHolder(parent: RecyclerView, viewType: Int): VH

    /** onBindViewHolder */
    abstract fun bindHolder(holder: VH, position: Int)

    /** getItem: null while the item at [position] is a placeholder. */
    fun itemAt(position: Int): T? = getItem(position)

    /** submitData */
    suspend fun submit(pagingData: PagingData<T>) = submitData(pagingData)

    /** snapshot().items: the items loaded so far. */
    fun currentItems(): List<T> = snapshot().items

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createHolder(parent as RecyclerView, viewType)

    final override fun onBindViewHolder(holder: VH, position: Int) = bindHolder(holder, position)
}
