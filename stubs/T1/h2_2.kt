// Stand-in for androidx.paging.PagingDataAdapter under its machine-made name (j = onCreateViewHolder, h = onBindViewHolder, m = onViewRecycled, n = onViewDetachedFromWindow, r = getItem, a = getItemCount, t = snapshot, u = submitData, f = loadStateFlow as G): hands on to the served PagingDataAdapter.
package T1

import android.view.ViewGroup
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class h2_2<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<*>) :
    PagingDataAdapter<T, VH>(
        @Suppress("UNCHECKED_CAST")
        (diffCallback as DiffUtil.ItemCallback<T>),
    ) {

    /** loadStateFlow, each CombinedLoadStates seen through G. */
    val f: Flow<G> = loadStateFlow.map { G(it) }

    /** onCreateViewHolder; RecyclerView passes itself as the parent. */
    abstract fun j(parent: RecyclerView, viewType: Int): VH

    /** onBindViewHolder */
    abstract fun h(holder: VH, position: Int)

    /** onViewRecycled */
    open fun m(holder: VH) {
        super.onViewRecycled(holder)
    }

    /** onViewDetachedFromWindow */
    open fun n(holder: VH) {
        super.onViewDetachedFromWindow(holder)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = j(parent as RecyclerView, viewType)

    final override fun onBindViewHolder(holder: VH, position: Int) = h(holder, position)

    final override fun onViewRecycled(holder: VH) = m(holder)

    final override fun onViewDetachedFromWindow(holder: VH) = n(holder)

    /** getItem: null while the item's page is not loaded yet. */
    fun r(position: Int): T? = getItem(position)

    /** getItemCount */
    fun a(): Int = itemCount

    /** snapshot of the items presented now. */
    fun t(): ItemSnapshotList<T> = snapshot()

    /** submitData: presents data, suspending until it is replaced by the next one. */
    suspend fun u(data: e2_2<T>) = submitData(data.data)
}
