/*
 * Wraps an inflated expandable_item view; all its views come from ExpandableRowBinding, and item
 * is only stored here.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.app.R
import items.ExpandableItem

/** Binding of layout expandable_item: an announcement row of a class stream. */
class ExpandableItemBinding(root: View) : ExpandableRowBinding(root) {
    var item: ExpandableItem? = null

    companion object {
        @JvmStatic
        fun bind(view: View): ExpandableItemBinding = ExpandableItemBinding(view)

        /**
         * inflate goes through bind, so both routes build the binding the same way.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ExpandableItemBinding =
            bind(inflater.inflate(R.layout.expandable_item, parent, attachToParent))
    }
}
