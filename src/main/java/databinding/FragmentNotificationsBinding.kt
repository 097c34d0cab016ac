package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * Binding of layout fragment_notifications, written by hand in place of the data binding
 * compiler's: the notifications list and the message shown when it is empty.
 */
class FragmentNotificationsBinding(root: View) : ViewDataBinding(0, root, null) {
    val rvNotifications: RecyclerView = root.findViewById(R.id.rvNotifications)
    val tvEmptyResults: TextView = root.findViewById(R.id.tvEmptyResults)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNotificationsBinding =
            FragmentNotificationsBinding(inflater.inflate(R.layout.fragment_notifications, parent, attachToParent))
    }
}
