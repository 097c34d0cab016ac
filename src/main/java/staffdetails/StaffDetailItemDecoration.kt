/*
 * Adds margins in pixels around each detail button and leaves the last button flush at the bottom.
 */
package staffdetails

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the staff detail buttons: every button has a margin of 4 dp around it, except that the
 * last of the [itemCount] buttons known when the decoration was made gets no margin below.
 */
class StaffDetailItemDecoration(private val itemCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 4 dp in pixels: at density 2.5 this gives 10 px. The sides and top always get this size.
        val space = (SPACE_DP * view.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        // Compared with the count given at construction, not the adapter's current count.
        val bottom = if (position == itemCount - 1) 0 else space
        outRect.set(space, space, space, bottom)
    }

    private companion object {
        const val SPACE_DP = 4
    }
}
