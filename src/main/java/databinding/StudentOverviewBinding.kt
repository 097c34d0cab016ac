/*
 * Wraps a student_overview view the caller has already inflated, finding the refresh container and
 * the overview list once by id. Filling the list and reacting to the refresh gesture are left to
 * the caller.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.R

/**
 * Binding of layout student_overview, written by hand in place of the data binding compiler's: the
 * student's behavior rows in a pull-to-refresh list.
 */
class StudentOverviewBinding(root: View) : HandWrittenBinding(root) {
    val srlStudentOverview: SwipeRefreshLayout = root.findViewById(R.id.srlStudentOverview)
    val rvStudentOverview: RecyclerView = root.findViewById(R.id.rvStudentOverview)

    companion object {
        @JvmStatic
        fun bind(view: View): StudentOverviewBinding = StudentOverviewBinding(view)
    }
}
