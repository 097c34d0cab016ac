/*
 * Draws a divider under each row of a list except the last, in the two steps RecyclerView calls.
 * getItemOffsets reserves the drawable's intrinsic height below the row, and onDraw paints the
 * drawable in that gap across the list's width minus its padding. Both steps skip the last adapter
 * position and rows without one.
 */
package decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [drawable] below every item of a vertical list except the last. Until a screen sets its
 * own, the theme's list divider is used.
 */
class DrawableItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Read from the theme's listDivider attribute; the typed array is recycled even if reading
     * fails.
     */
    var drawable: Drawable? = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider)).run {
        try {
            getDrawable(0)
        } finally {
            recycle()
        }
    }

    /** The same drawable as [drawable], under the name some screens set it by. */
    var divider: Drawable?
        get() = drawable
        set(value) {
            drawable = value
        }

    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With 5 items, last is 4, so rows 0 to 3 get space and row 4 gets none. Without a
        // drawable, nothing is reserved.
        if (d == null || position == RecyclerView.NO_POSITION || position >= last) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.set(0, 0, 0, d.intrinsicHeight)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= last) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the divider under its row while the row is moved by an
            // animation.
            val bottom = bounds.bottom + Math.round(child.translationY)
            d.setBounds(left, bottom - d.intrinsicHeight, right, bottom)
            d.draw(canvas)
        }
    }
}
