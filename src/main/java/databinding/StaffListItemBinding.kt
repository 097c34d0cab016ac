/*
 * Binds one staff directory row. Setting staff marks the binding dirty and asks for a rebind.
 * executeBindings then clears the flag and copies the member's name, title and department into the
 * three texts. hasPendingBindings reports the flag, so the caller can tell whether a rebind is
 * still due.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * Binding of layout staff_list_item (one row of the staff directory), written by hand in place of
 * the data binding compiler's: the member's name, title and department.
 */
class StaffListItemBinding(root: View) : HandWrittenBinding(root) {
    val tvStaffName: TextView = root.findViewById(R.id.tvStaffName)
    val tvStaffTitle: TextView = root.findViewById(R.id.tvStaffTitle)
    val tvStaffDepartment: TextView = root.findViewById(R.id.tvStaffDepartment)

    private var dirty = true

    var staff: StaffMemberUI? = null
        set(value) {
            field = value
            dirty = true
            requestRebind()
        }

    override fun executeBindings() {
        dirty = false
        val member = staff
        // A non-empty full name is shown as it is. An empty one falls back to first and last
        // joined by a space, with empty parts skipped, so a set first name and an empty last name
        // give just the first name, with no trailing space. A null member or a null full name
        // leaves the name text null.
        tvStaffName.text = member?.fullName?.ifEmpty { listOf(member.first, member.last).filter { it.isNotEmpty() }.joinToString(" ") }
        tvStaffTitle.text = member?.title
        tvStaffDepartment.text = member?.department
    }

    override fun hasPendingBindings(): Boolean = dirty

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StaffListItemBinding =
            StaffListItemBinding(inflater.inflate(R.layout.staff_list_item, parent, attachToParent))
    }
}
