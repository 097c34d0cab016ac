/*
 * Base of the form's question rows: it gives each row its layout position, a reset of the error
 * styling a recycled row may still carry, and the required-error flag read from the host's flagged
 * items.
 */
package app.forms.details

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import com.google.android.material.textfield.TextInputLayout

/** A question's row of [adapter]; its layout names its error text errorView and its field inputLayout. */
open class BaseQuestionViewHolder(val adapter: IndividualFormAdapter, binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /** The row's position in the list it was laid out from. */
    fun position(): Int = layoutPosition

    /** getLayoutPosition (the short name the validation watchers call). */
    fun e(): Int = layoutPosition

    /** Hides the error an earlier question left on this row. */
    fun clear() {
        // A layout without one of these ids makes its lookup find nothing, and the ?. then skips
        // that step.
        itemView.findViewById<View>(R.id.errorView)?.visibility = View.GONE
        itemView.findViewById<View>(R.id.questionContainer)?.background = null
        itemView.findViewById<TextInputLayout>(R.id.inputLayout)?.error = null
    }

    /** Shows the required error on the row when its question is flagged, and hides it otherwise. */
    protected fun showFlag(flagged: Boolean) {
        itemView.findViewById<View>(R.id.errorView)?.visibility = if (flagged) View.VISIBLE else View.GONE
    }

    /**
     * True when any flagged item sits at this row's layout position; a null list of flagged items
     * counts as none, so no error is shown. Example: a flagged position 2 matches only the row
     * laid out at 2.
     */
    protected fun isFlagged(): Boolean =
        adapter.host.selectedItems.value.orEmpty().any { it.position == position() }
}
