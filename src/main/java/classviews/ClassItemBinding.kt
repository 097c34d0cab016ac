/*
 * Looks up the class_item views once, at bind time, so a list row reuses these references instead
 * of searching its view tree on every bind.
 */
package classviews

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branelor.app.R

/** View binding of layout class_item: a class's name, its unread badge and the chosen class's check. */
class ClassItemBinding private constructor(val root: View) {
    /**
     * The fields are non-null, so binding fails at once if the layout lacks one of these ids.
     */
    val name: TextView = root.findViewById(R.id.name)
    val tvRoomsMenuClassNotificationsBadge: TextView = root.findViewById(R.id.tvRoomsMenuClassNotificationsBadge)
    val checkIcon: ImageView = root.findViewById(R.id.checkIcon)

    companion object {
        @JvmStatic
        fun bind(view: View): ClassItemBinding = ClassItemBinding(view)
    }
}
