/*
 * Adds space under every row of the list chosen by id. The dp value is scaled by the screen
 * density, so 8dp on a density of 2.0 is 16 pixels; any other id adds nothing.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between a list's rows; [id] picks the list (one class stands for several lists' spacing):
 * 24 is the athletics list, which leaves 8dp under each row.
 */
class RecyclerViewDecoration(private val id: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        outRect.bottom = when (id) {
            24 -> (8 * density).toInt()
            else -> 0
        }
    }
}
