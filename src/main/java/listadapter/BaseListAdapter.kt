/*
 * Narrows the adapter's parent to a RecyclerView, so subclasses receive it already typed.
 */
package listadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import viewholder.BaseViewHolder

/** A list adapter of rows made in a RecyclerView [parent]; [id] names the list that made it. */
abstract class BaseListAdapter(diff: DiffUtil.ItemCallback<Any>, val id: Int) : ListAdapter<Any, BaseViewHolder>(diff) {

    /**
     * Subclasses create rows here, with the parent already cast.
     */
    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder

    /**
     * RecyclerView passes itself as the parent, so the cast holds; any other ViewGroup would throw
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        onCreateViewHolder(parent as RecyclerView, viewType)
}
