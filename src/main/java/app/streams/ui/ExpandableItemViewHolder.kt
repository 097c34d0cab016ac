/*
 * Binds an ExpandableItem into its row. It fills the binding, picks the preview or full
 * description by item.isExpanded, and sets the accessibility text and chevron. It then wires the
 * clicks: the expand button goes to the adapter, and every other area shares one listener built on
 * this holder.
 */
package app.streams.ui

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.branelor.app.R
import bindings.ExpandableItemBinding
import U3.ItemClickListener
import items.ExpandableItem
import app.attachments.ui.DispatchLambda
import viewholders.BindingViewHolder

class ExpandableItemViewHolder(
    private val adapter: StreamsAdapter?,
    val binding: ExpandableItemBinding,
) : BindingViewHolder(binding) {
    fun bind(item: ExpandableItem) {
        binding.item = item

        // hide the toggle button
        binding.expandButton.isVisible = false

        if (item.attachments.isNotEmpty()) {
            binding.attachmentsView.setItems(item.attachments)
        }
        // This reads the description view's expanded state as it stands before setExpandableText
        // runs below, not the item's isExpanded flag.
        binding.titleView.text = itemView.context.getString(
            R.string.cd_selected_item_description_show_more
        ).takeIf { !binding.descriptionView.isExpanded } ?: itemView.context.getString(
            R.string.cd_selected_item_description_collapse
        )
        binding.descriptionView.setExpandableText(
            item.previewDescription.takeIf { !item.isExpanded } ?: item.description,
            true,
            true,
            false,
            DispatchLambda(18, this),
        )
        // This is read after setExpandableText, so it mirrors whichever text was just set. Empty
        // text then hides the view on the next line.
        binding.descriptionView.contentDescription = binding.descriptionView.text
        binding.descriptionView.isVisible = binding.descriptionView.text.isNotEmpty()

        if (item.isExpanded) {
            binding.expandButton.icon = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_chevron_up,
            )
        } else {
            binding.expandButton.icon = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.ic_chevron_down,
            )
        }

        binding.expandButton.setOnClickListener(ItemClickListener(25, adapter, item))
        val openUrl = ItemClickListener(26, this, item)
        binding.root.setOnClickListener(openUrl)
        binding.descriptionView.setOnClickListener(openUrl)
        binding.titleView.setOnClickListener(openUrl)
        // Runs the pending data-binding work now, so the row shows this item before it is drawn.
        binding.executePendingBindings()
    }
}
