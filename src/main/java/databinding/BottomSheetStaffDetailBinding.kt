/*
 * Shows the selected staff member from the view model. Setting [viewModel] marks the binding dirty
 * and calls requestRebind. executeBindings then reads the staff member's current value once and
 * fills in the name, title and avatar. Because nothing here observes selectedStaff, later changes
 * appear only when bindings run again.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import com.branelor.app.R
import staffdetails.StaffDetailViewModel

/**
 * Binding of layout bottom_sheet_staff_detail, written by hand in place of the data binding
 * compiler's: the staff member's avatar, name and title (from [viewModel]'s selected staff) and
 * the list of contact buttons.
 */
class BottomSheetStaffDetailBinding(root: View) : HandWrittenBinding(root) {
    val ivStaffDetailAvatar: ImageView = root.findViewById(R.id.ivStaffDetailAvatar)
    val tvStaffDetailName: TextView = root.findViewById(R.id.tvStaffDetailName)
    val tvStaffDetailTitle: TextView = root.findViewById(R.id.tvStaffDetailTitle)
    val rvStaffDetailsContainer: RecyclerView = root.findViewById(R.id.rvStaffDetailsContainer)

    /**
     * Starts true, so the binding reports pending work before its first executeBindings.
     */
    private var dirty = true

    var viewModel: StaffDetailViewModel? = null
        set(value) {
            field = value
            dirty = true
            // The flag is set before requestRebind, so hasPendingBindings reports true during that
            // call.
            requestRebind()
        }

    override fun executeBindings() {
        // Cleared first, so the binding counts as done even if the steps below throw.
        dirty = false
        // Reads the value once; when the view model or its staff is null, the views get null text.
        val staff = viewModel?.selectedStaff?.value
        tvStaffDetailName.text = staff?.fullName
        tvStaffDetailTitle.text = staff?.title
        // The full name goes with the avatar, along with the fixed flags this call takes.
        BindingAdapters.setAvatar(ivStaffDetailAvatar, staff?.avatar, staff?.fullName, null, null, true)
    }

    override fun hasPendingBindings(): Boolean = dirty

    companion object {
        @JvmStatic
        fun bind(view: View): BottomSheetStaffDetailBinding = BottomSheetStaffDetailBinding(view)

        /**
         * By default the view is inflated without being attached to a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BottomSheetStaffDetailBinding =
            bind(inflater.inflate(R.layout.bottom_sheet_staff_detail, parent, attachToParent))
    }
}
