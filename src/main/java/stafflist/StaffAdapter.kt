/*
 * Binds paged staff members to data-bound rows and reports a tapped member to the view model.
 * PagingDataAdapter loads pages as rows come into view and diffs updates through DIFF_CALLBACK.
 */
package stafflist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.media.staff.ui.model.StaffMemberUI
import databinding.StaffListItemBinding

/** The staff directory's rows; a tap on a row selects that member ([StaffViewModel.selectedStaff]). */
class StaffAdapter(
    private val viewModel: StaffViewModel,
) : PagingDataAdapter<StaffMemberUI, StaffViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffViewHolder =
        StaffViewHolder(StaffListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: StaffViewHolder, position: Int) {
        // This is null while the row is a placeholder for a page not yet loaded, and the binding
        // then gets null.
        val staff = getItem(position)
        holder.binding.staff = staff
        // Applies the binding now, so the row is measured with its content rather than on the next
        // frame.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            // A tap on a placeholder row selects nothing.
            if (staff != null) viewModel.selectedStaff.value = staff
        }
    }

    private companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StaffMemberUI>() {
            // Members are matched by id, and a matched row is rebound only when a field differs.
            override fun areItemsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: StaffMemberUI, newItem: StaffMemberUI) = oldItem == newItem
        }
    }
}

class StaffViewHolder(val binding: StaffListItemBinding) : RecyclerView.ViewHolder(binding.root)
