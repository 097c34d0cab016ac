package viewholders

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list row whose views come from a data binding: the row is the binding's root. */
open class BindingViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
