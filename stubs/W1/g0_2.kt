// Stand-in for androidx.recyclerview.widget.RecyclerView.ItemDecoration under its machine-made name (`a` = getItemOffsets): hands on to the served ItemDecoration.
package W1

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class g0_2 : RecyclerView.ItemDecoration() {
    /** getItemOffsets: the space around view, in outRect. */
    open fun a(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
    }

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        a(outRect, view, parent, state)
}
