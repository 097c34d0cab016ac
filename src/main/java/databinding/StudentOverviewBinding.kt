package databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.R

/**
 * Binding of layout student_overview, written by hand in place of the data binding compiler's: the
 * student's behavior rows in a pull-to-refresh list.
 */
class StudentOverviewBinding(root: View) : ViewDataBinding(0, root, null) {
    val srlStudentOverview: SwipeRefreshLayout = root.findViewById(R.id.srlStudentOverview)
    val rvStudentOverview: RecyclerView = root.findViewById(R.id.rvStudentOverview)

    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false

    companion object {
        @JvmStatic
        fun bind(view: View): StudentOverviewBinding = StudentOverviewBinding(view)
    }
}
