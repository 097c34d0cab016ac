/*
 * Wraps an item binding, using its root as the row view, plus the owning adapter.
 */
package app.forms.pager

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemFormBinding

public final class FormViewHolder(
    val adapter: FormsAdapter?,

    val binding: ItemFormBinding
) : RecyclerView.ViewHolder(binding.root)
