/*
 * Looks up the staff screen's toolbar, refresh frame and list. On construction it tags the root
 * and adds the search action to the toolbar's menu. The fragment can then find that item by the id
 * staff_search and read its SearchView as the action view. viewModel is only stored, and no view
 * reads it.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.R
import com.branelor.media.staff.ui.StaffViewModel

/**
 * Binding of layout fragment_staff (the staff directory), written by hand in place of the data
 * binding compiler's: the toolbar with its search action, the pull-to-refresh frame and the list.
 * The layout binds no expressions to [viewModel].
 */
class FragmentStaffBinding(root: View) : ViewDataBinding(0, root, null) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val srlStaff: SwipeRefreshLayout = root.findViewById(R.id.srlStaff)
    val rvStaff: RecyclerView = root.findViewById(R.id.rvStaff)

    var viewModel: StaffViewModel? = null

    init {
        setRootTag(root)
        // The search action (the toolbar's menu item whose action view is a SearchView).
        toolbar.menu.add(0, R.id.staff_search, 0, R.string.staff_search).apply {
            setIcon(android.R.drawable.ic_menu_search)
            actionView = SearchView(root.context)
            // IF_ROOM puts the search icon in the bar when there is space for it.
            // COLLAPSE_ACTION_VIEW keeps the SearchView collapsed to that icon until it is tapped.
            setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM or android.view.MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        }
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
