/*
 * Adapts a no-argument lambda into a View.OnClickListener.
 */
package app.util

import android.view.View

/** A click listener that runs [onClick], whatever view was clicked. */
class ActionClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The clicked view is ignored, so one listener can serve several views.
        onClick()
    }
}
