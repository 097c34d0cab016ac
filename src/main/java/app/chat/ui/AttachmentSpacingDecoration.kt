/*
 * Adds 6dp of vertical space above and below each attachment row, except above the first row and
 * below the last.
 */
package app.chat.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import utils.DimensionUtils

class AttachmentSpacingDecoration : RecyclerView.ItemDecoration() {

    companion object {
        private val SPACING = DimensionUtils.dpToPx(6)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.apply {
            top = SPACING
            bottom = SPACING
        }

        val index = CommonUtils.intOrZero(parent.getChildAdapterPosition(view))

        // With three items, item 0 gets top 0 and bottom 6dp, item 1 gets 6dp on both sides, and
        // item 2 gets top 6dp and bottom 0. The last-item check sits in the else branch, so a lone
        // item keeps its bottom space.
        if (index == 0) outRect.top = 0
        else parent.adapter?.let { adapter ->
            if (parent.getChildAdapterPosition(view) == adapter.itemCount - 1) outRect.bottom = 0
        }
    }
}
