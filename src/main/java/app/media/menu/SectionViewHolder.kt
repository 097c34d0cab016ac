/*
 * Holds a section row's binding and its adapter, through which bind code reaches the view model.
 */
package app.media.menu

import androidx.recyclerview.widget.RecyclerView
import databinding.SectionItemBinding

class SectionViewHolder(
    val adapter: SectionsAdapter,
    val binding: SectionItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
