/*
 * Pushes a view to the end side of its parent through the one layout param that the parent's
 * params type offers for that, then requests a layout pass.
 */
package builders

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Places a message's attachment on the END side of its row (the user's own messages): the block
 * that the END-gravity branch of the thread's attachment list hands to its holder.
 */
class BlockReceiver {

    /** Moves [view] to the end of its parent, whatever layout the parent is. */
    fun applyTo(view: View) {
        // Any other params type returns before the layout request, so the view stays where it is.
        when (val params = view.layoutParams) {
            is ConstraintLayout.LayoutParams -> params.horizontalBias = 1f
            is FrameLayout.LayoutParams -> params.gravity = Gravity.END
            is LinearLayout.LayoutParams -> params.gravity = Gravity.END
            else -> return
        }
        view.requestLayout()
    }
}
