// Stand-in for androidx.recyclerview.widget.ListAdapter under its machine-made name (j = onCreateViewHolder, h = onBindViewHolder, q = getItem, a = getItemCount): hands on to the served ListAdapter.
package T1

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** kind is the id R8 gave this adapter in its merged class; the adapter works the same for any. */
abstract class X1_2(diffCallback: DiffUtil.ItemCallback<*>, @JvmField val kind: Int) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        @Suppress("UNCHECKED_CAST")
        (diffCallback as DiffUtil.ItemCallback<Any>),
    ) {

    /** onCreateViewHolder; RecyclerView passes itself as the parent. */
    abstract fun j(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    /** onBindViewHolder */
    abstract fun h(holder: RecyclerView.ViewHolder, position: Int)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        j(parent as RecyclerView, viewType)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = h(holder, position)

    /** getItem */
    fun q(position: Int): Any? = getItem(position)

    /** getItemCount */
    fun a(): Int = itemCount
}
