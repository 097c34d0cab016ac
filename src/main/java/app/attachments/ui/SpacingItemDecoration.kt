/*
 * Adds horizontal gaps around RecyclerView items. Every item starts with the same gap on both
 * sides. If CommonUtils.intOrZero of an item's adapter position is not 0, the left gap is cleared.
 * Otherwise the right gap is cleared only when that position equals the adapter's item count.
 */
package app.attachments.ui

import androidx.recyclerview.widget.RecyclerView.State as v0_2
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import utils.DimensionUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private val spacing = DimensionUtils.dp(6)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: v0_2) {
        outRect.left = spacing
        outRect.right = spacing
        val previousItemPosition = parent.getChildAdapterPosition(view)
        val first = CommonUtils.intOrZero(previousItemPosition) == 0
        when {
            !first -> outRect.left = 0
            else -> {
                val adapter = parent.adapter
                // A null adapter leaves both gaps in place.
                if (adapter != null && previousItemPosition == adapter.itemCount) {
                    outRect.right = 0
                }
            }
        }
    }
}
