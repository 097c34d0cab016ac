/*
 * Adapts a lambda to View.OnClickListener, passing the clicked view through as an untyped,
 * possibly null value.
 */
package core

import android.view.View

/** A click listener that hands the clicked view to [action]. */
class ClickListenerAdapter(private val action: (Any?) -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        action(view)
    }
}
