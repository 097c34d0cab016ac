/*
 * Keeps a class row's binding and its owning adapter for use when the row is bound.
 */
package pririlor.ui

import androidx.recyclerview.widget.RecyclerView
import classviews.ClassItemBinding

class ClassViewHolder(val adapter: ClassAdapter, val binding: ClassItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
