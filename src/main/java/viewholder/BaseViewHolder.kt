package viewholder

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** The lists' base row holder: the row's [view]. */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** A row holder over [binding]'s root view. */
    constructor(binding: ViewDataBinding) : this(binding.root)
}
