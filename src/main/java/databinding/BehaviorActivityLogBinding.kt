/*
 * Looks up the activity log's list once, when the binding is constructed.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R

/**
 * Binding of layout behavior_activity_log, written by hand in place of the data binding
 * compiler's: the list of the behavior activity log.
 */
class BehaviorActivityLogBinding(root: View) : HandWrittenBinding(root) {
    /**
     * Construction fails if the inflated layout has no view with this id.
     */
    val rvActivityLog: RecyclerView = root.findViewById(R.id.rvActivityLog)

    /**
     * bind only wraps the view; it does not inflate anything.
     */
    companion object {
        @JvmStatic
        fun bind(view: View): BehaviorActivityLogBinding = BehaviorActivityLogBinding(view)
    }
}
