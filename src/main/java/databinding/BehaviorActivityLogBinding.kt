package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * Binding of layout behavior_activity_log, written by hand in place of the data binding
 * compiler's: the list of the behavior activity log.
 */
class BehaviorActivityLogBinding(root: View) : ViewDataBinding(0, root, null) {
    val rvActivityLog: RecyclerView = root.findViewById(R.id.rvActivityLog)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun bind(view: View): BehaviorActivityLogBinding = BehaviorActivityLogBinding(view)
    }
}
