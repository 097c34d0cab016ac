/*
 * Separates directory rows with a gap of one dp, rounded down to whole pixels.
 */
package stafflist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the staff directory's rows: a gap under every row but the last. */
class StaffItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // A view with no adapter position (-1) and the last row get no gap.
        outRect.bottom = if (position in 0 until last) (view.resources.displayMetrics.density * 1).toInt() else 0
    }
}
