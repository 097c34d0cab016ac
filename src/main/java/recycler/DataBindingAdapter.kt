/*
 * A ListAdapter base that sends holder creation to a method typed on RecyclerView. DiffUtil in the
 * parent class compares lists against the callback it is given. A subclass supplies only
 * onCreateBindingViewHolder and binds rows itself.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A [ListAdapter] of [T] items whose rows are data-bound: the subclass makes each row's holder in
 * [onCreateBindingViewHolder] for the [RecyclerView] that shows it.
 */
abstract class DataBindingAdapter<T : Any, VH : DataBindingViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    abstract fun onCreateBindingViewHolder(parent: RecyclerView, viewType: Int): DataBindingViewHolder

    /**
     * RecyclerView passes itself as the parent, so the cast holds. The holder the subclass returns
     * must really be a VH, or the unchecked cast fails where the holder is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateBindingViewHolder(parent as RecyclerView, viewType) as VH
}
