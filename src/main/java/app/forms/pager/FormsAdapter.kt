/*
 * Binds paged form items to ItemFormBinding rows. Each row shows the name, a status label while
 * seenAt is empty, an arrow for pending responses and a due date tinted by status.
 * onCreateViewHolder hands this adapter to each holder, and onBindViewHolder passes that adapter
 * into the click listener.
 */
package app.forms.pager

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.forms.ui.models.FormItemUI
import U3.AttachmentDiffCallback
import U3.ItemClickListener
import databinding.ItemFormBinding
import java.util.Locale
import utils.DimensionUtils
import com.branelor.app.R

public final class FormsAdapter(
    private val viewModel: RoomsFormsViewModel
) : PagingDataAdapter<FormItemUI, FormViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: FormViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a placeholder position, and such a row is left unchanged.
        if (item != null) {
            val context = holder.itemView.context
            val grayColor = context.getColor(R.color.forms_due_date_gray)
            val form = item
            // One listener serves both the card and the arrow.
            val listener = ItemClickListener(9, form, holder.adapter)
            val binding = holder.binding
            binding.tvItemFormName.setText(form.attributes.name)

            binding.tvItemFormStatus.setVisibility(if (form.seenAt.isEmpty()) 0 else 8)

            // Status is compared with lowercase "pending", so an uppercase value hides the arrow.
            binding.ivItemFormArrow.setVisibility(
                if (form.responseStatus == "PENDING".lowercase(Locale.ROOT)) 0 else 8
            )

            val closeDate = form.attributes.closeDate
            // The due date is set only for a non-null date that formats to something other than
            // "Unknown"; otherwise the text is cleared and the tint reset to gray.
            if (closeDate != null && DimensionUtils.toDisplayDate(closeDate) != "Unknown") {
                val dateText = context.getString(
                    R.string.forms_due_date_at,
                    DimensionUtils.toDisplayDateTime(closeDate, false),
                    DimensionUtils.toDisplayTime(closeDate)
                )
                binding.tvItemFormDueDate.setText(dateText)

                // For example, a "pending" form gets forms_due_date_pending for both the text and
                // the drawable tint, and any other status gets gray.
                val isPending = form.responseStatus == "PENDING".lowercase(Locale.ROOT)
                val color = if (isPending) context.getColor(R.color.forms_due_date_pending) else grayColor
                binding.tvItemFormDueDate.setTextColor(color)
                binding.tvItemFormDueDate.setCompoundDrawableTintList(ColorStateList.valueOf(color))
            } else {
                // Clearing the text and resetting the color matter because holders are recycled
                // and would otherwise keep the previous item's date and color.
                binding.tvItemFormDueDate.setText("")
                binding.tvItemFormDueDate.setTextColor(grayColor)
                binding.tvItemFormDueDate.setCompoundDrawableTintList(ColorStateList.valueOf(grayColor))
            }

            binding.cardItemForm.setOnClickListener(listener)
            binding.ivItemFormArrow.setOnClickListener(listener)
            // Applies the binding changes now rather than on the next frame, so the row is
            // measured with its new content.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())


        // attachToParent is false because RecyclerView adds the view itself.
        val binding = ItemFormBinding.inflate(inflater, parent, false)
        return FormViewHolder(this, binding)
    }

    public companion object {
        /**
         * Shared by every instance through the PagingDataAdapter constructor.
         */
        public val DIFF_CALLBACK: androidx.recyclerview.widget.DiffUtil.ItemCallback<FormItemUI> = AttachmentDiffCallback<FormItemUI>(16)
    }
}
