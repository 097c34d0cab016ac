/*
 * Sizes the detail button grid so that its last row is always full.
 */
package staffdetails

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes of the staff detail buttons: each button takes one span, except that a last button
 * left alone on its row takes the whole row.
 */
class ButtonsSpanSizeLookup(private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val spanCount = layoutManager.spanCount
        val count = layoutManager.itemCount
        val aloneOnLastRow = position == count - 1 && count % spanCount != 0
        // The last item fills what is left of its row. With 3 spans and 5 items, item 4 starts at
        // span 1 and gets 3 - 1 = 2 spans.
        return if (aloneOnLastRow) spanCount - (position % spanCount) else 1
    }
}
