package recycler

/** A list row over a data binding: the same row as [viewholders.BindingViewHolder]. */
typealias DataBindingViewHolder = viewholders.BindingViewHolder
