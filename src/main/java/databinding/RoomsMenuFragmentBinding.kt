/*
 * Looks up every view of the rooms menu once, when bind wraps the root. These are the profile
 * header, the wards list, the class selector with its dropdown, badge and list, the rooms list and
 * the add button. Two getters give the wards list and the class check box a second name each, and
 * both names always reach the same widget. The constructor is private, so bind is the only way to
 * build the binding, and nothing is tagged on the root.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * View binding of layout rooms_menu_fragment, written by hand in place of the binding compiler's:
 * the user's header (picture, name, detail), the wards list, the class selector (its name, check
 * box, dropdown and list) and the class's features list.
 */
class RoomsMenuFragmentBinding private constructor(val root: View) {
    val ivRoomsMenuUserProfilePicture: ImageView = root.findViewById(R.id.ivRoomsMenuUserProfilePicture)
    val userName: TextView = root.findViewById(R.id.userName)
    val userDetail: TextView = root.findViewById(R.id.userDetail)
    val tvRoomsMenuStudentTitle: TextView = root.findViewById(R.id.tvRoomsMenuStudentTitle)
    val vDivider: View = root.findViewById(R.id.vDivider)
    val rvWards: RecyclerView = root.findViewById(R.id.rvWards)
    val vDivider2: View = root.findViewById(R.id.vDivider2)
    val dropdownSelector: View = root.findViewById(R.id.dropdownSelector)
    val selectedClassName: TextView = root.findViewById(R.id.selectedClassName)
    val selectClassCheckbox: CheckBox = root.findViewById(R.id.selectClassCheckbox)
    val vRoomsMenuSelectClassDropdownBadge: View = root.findViewById(R.id.vRoomsMenuSelectClassDropdownBadge)
    val vDivider3: View = root.findViewById(R.id.vDivider3)
    val rvRoomsMenuClassSelector: RecyclerView = root.findViewById(R.id.rvRoomsMenuClassSelector)
    val rvRooms: RecyclerView = root.findViewById(R.id.rvRooms)
    val fabAdd: View = root.findViewById(R.id.fabAdd)

    /** The wards list under the name the profile header uses. */
    val rvRoomsMenuWardsSelector: RecyclerView get() = rvWards

    /** The class selector's check box under the name the click listeners use. */
    val checkBox: CheckBox get() = selectClassCheckbox

    companion object {
        @JvmStatic
        fun bind(view: View): RoomsMenuFragmentBinding = RoomsMenuFragmentBinding(view)
    }
}
