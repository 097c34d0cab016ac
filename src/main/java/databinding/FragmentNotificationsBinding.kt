/*
 * Looks up the notifications screen's list and empty message once from the root. The binding has
 * no variables, so the caller fills the list and decides when the empty message shows. @JvmStatic
 * lets Java callers use inflate on the class itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * Binding of layout fragment_notifications, written by hand in place of the data binding
 * compiler's: the notifications list and the message shown when it is empty.
 */
class FragmentNotificationsBinding(root: View) : HandWrittenBinding(root) {
    val rvNotifications: RecyclerView = root.findViewById(R.id.rvNotifications)
    val tvEmptyResults: TextView = root.findViewById(R.id.tvEmptyResults)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsBinding =
            FragmentNotificationsBinding(inflater.inflate(R.layout.fragment_notifications, parent, attachToParent))
    }
}
