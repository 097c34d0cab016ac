/*
 * Looks up the five views of a class's form card once from the inflated root: the card, the name,
 * status and due date texts, and the arrow. The binding writes nothing to them, so the adapter
 * sets every value itself. inflate passes parent and attachToParent straight to LayoutInflater.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branelor.app.R

/**
 * Binding of layout item_form (one form of a class's forms list), written by hand in place of the
 * data binding compiler's; the adapter sets the views itself, so the layout binds no expressions.
 */
class ItemFormBinding(root: View) : HandWrittenBinding(root) {
    val cardItemForm: View = root.findViewById(R.id.cardItemForm)
    val tvItemFormName: TextView = root.findViewById(R.id.tvItemFormName)
    val tvItemFormStatus: TextView = root.findViewById(R.id.tvItemFormStatus)
    val tvItemFormDueDate: TextView = root.findViewById(R.id.tvItemFormDueDate)
    val ivItemFormArrow: ImageView = root.findViewById(R.id.ivItemFormArrow)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFormBinding =
            ItemFormBinding(inflater.inflate(R.layout.item_form, parent, attachToParent))
    }
}
