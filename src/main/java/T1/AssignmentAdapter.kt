/*
 * Lets subclasses create rows against a RecyclerView parent instead of a plain ViewGroup, and
 * accepts a diff callback of any item type, cast unchecked to T.
 */
package T1

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The lists' base adapter: a [ListAdapter] of [T] items whose rows the subclass makes in
 * [onCreateViewHolder] for the [RecyclerView] that shows them. [kind] names the adapter that made
 * it (one class serves several lists); [diffCallback] compares the items.
 */
abstract class AssignmentAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<*>,
    val kind: Int = 0,
) : ListAdapter<T, VH>(
    @Suppress("UNCHECKED_CAST")
    (diffCallback as DiffUtil.ItemCallback<T>)
) {

    /** Makes a row for [parent], the list itself. */
    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH

    /**
     * The cast holds because RecyclerView passes itself as the parent; a diff callback for another
     * type fails only when DiffUtil first compares items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)
}
