/*
 * Binds a StreamItem row the same way as the expandable row. It adds a title preview, a Google
 * Classroom label, the score line button and a due-date row. The date row's visibility depends on
 * the due date and on the button's visibility, which is set earlier in bind, so that assignment
 * must come first.
 */
package app.streams.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.branelor.app.R
import bindings.StreamItemBinding
import U3.ItemClickListener
import common.dayLabel
import common.formatDate
import common.formatTime
import items.StreamItem
import app.attachments.ui.DispatchLambda
import utils.hasValue
import utils.toVisibility
import viewholders.BindingViewHolder

class StreamItemViewHolder(
    private val adapter: StreamsAdapter?,
    val binding: StreamItemBinding
) : BindingViewHolder(binding) {
    fun bind(item: StreamItem) {
        binding.item = item
        binding.item = item

        // hide the toggle button
        binding.expandButton.isVisible = false

        if (item.attachments.isNotEmpty()) {
            binding.attachmentsView.setItems(item.attachments)
        }
        // Collapsed items show previewTitle and expanded ones show the full title, matching the
        // description choice below.
        binding.titleView.text = item.previewTitle.takeIf { !item.isExpanded } ?: item.title
        binding.showMoreView.text = itemView.context.getString(
            R.string.cd_selected_item_description_show_more
        ).takeIf { !binding.descriptionView.isExpanded } ?: itemView.context.getString(
            R.string.cd_selected_item_description_collapse
        )
        binding.descriptionView.setExpandableText(
            item.previewDescription.takeIf { !item.isExpanded } ?: item.description,
            true,
            true,
            false,
            DispatchLambda(19, this),
        )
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

        binding.expandButton.setOnClickListener(ItemClickListener(27, adapter, item))
        // A non-empty googleClassroomUrl shows the label and passes View.INVISIBLE to toVisibility
        // for the button. An empty URL passes null instead.
        binding.tvGoogleClassroom.isVisible = item.googleClassroomUrl.isNotEmpty()
        binding.btnAddScoreLine.visibility = toVisibility(
            if (item.googleClassroomUrl.isNotEmpty()) View.INVISIBLE else null
        )
        // One listener is shared by the root, title, description and show-more views.
        val openUrl = ItemClickListener(28, this, item)
        // The text is built even for a null due date. The check below then discards it.
        val dateText = itemView.context.getString(
            R.string.stream_item_due_date,
            formatDate(item.dueDate, false),
            formatTime(item.dueDate)
        )
        val dueDate = item.dueDate
        // For example, a null dueDate, or one whose dayLabel is "Unknown", leaves the date text
        // empty.
        binding.dateView.text =
            dateText.takeIf { dueDate != null && dayLabel(dueDate) != "Unknown" } ?: ""
        binding.root.setOnClickListener(openUrl)
        binding.titleView.setOnClickListener(openUrl)
        binding.descriptionView.setOnClickListener(openUrl)
        binding.showMoreView.setOnClickListener(openUrl)
        // The icon follows hasValue(dueDate) rather than the dayLabel check used for the date
        // text.
        binding.imageView.isVisible = hasValue(item.dueDate)
        // the date row stays visible while the score line button is shown
        binding.clDate.visibility =
            if (hasValue(item.dueDate) || binding.btnAddScoreLine.visibility == View.VISIBLE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.executePendingBindings()
    }
}
