/*
 * Gives the main activity typed access to its toolbar, badge, switches, menu button and dim
 * overlay, all looked up once when the binding is built. bindingComponent is passed to
 * ViewDataBinding unchanged. Assigning vm stores it and requests a rebind. executeBindings is
 * empty and hasPendingBindings is always false, so that rebind changes no view.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivityViewModel
import com.branelor.app.main.views.BadgeCountView
import com.branelor.app.main.views.MainToolbarView
import com.branelor.app.main.views.MenuSwitchView

/**
 * The binding of layout main_activity, written by hand in place of the one the data binding
 * compiler makes: the views the main activity reads and its view model variable [vm].
 */
class MainActivityBinding(bindingComponent: Any?, root: View) :
    ViewDataBinding(0, root, bindingComponent) {

    /** The top bar; it shows the current organization's alias. */
    @JvmField val toolbar: MainToolbarView = root.findViewById(R.id.toolbar)

    /** The rooms (classes) unread badge beside the menu button. */
    val roomsMenuBadgeView: BadgeCountView = root.findViewById(R.id.roomsMenuBadgeView)

    /** The profile switcher's switch. */
    val swProfileMenu: MenuSwitchView = root.findViewById(R.id.swProfileMenu)

    /** The school / classes switch. */
    val branelorSwitch: MenuSwitchView = root.findViewById(R.id.branelorSwitch)

    /** Opens the sections menu. */
    val menuButton: ImageView = root.findViewById(R.id.menuButton)

    /** The menu's label. */
    val tvMenu: TextView = root.findViewById(R.id.tvMenu)

    /** The dimmed overlay shown while a menu is open. */
    val dimVisualizationGroup: FrameLayout = root.findViewById(R.id.dimVisualizationGroup)

    /** The overlay's ripple layer. */
    val dimRippleView: View = root.findViewById(R.id.dimRippleView)

    /** The screen's view model; the layout binds no expressions to it. */
    var vm: MainActivityViewModel? = null
        set(value) {
            field = value
            requestRebind()
        }

    init {
        // Tags the root so a later lookup of the binding from the root view finds this instance.
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
