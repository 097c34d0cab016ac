/*
 * Toggles an ExpandableTextView on click; setFor 0 animates the change with a delayed transition
 * on its parent, and other values toggle it without one.
 */
package app.ui.listeners

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.branelor.core.ui.customviews.ExpandableTextView

class ExpandCollapseClickListener(
    private val target: ExpandableTextView,
    private val setFor: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (setFor) {
            0 -> {
                if (target.parent is ViewGroup) {
                    // Must run before toggle so the transition captures the layout as it was
                    // before the change.
                    TransitionManager.beginDelayedTransition(target.parent as ViewGroup)
                }
                target.toggle()
            }
            else -> target.toggle()
        }
    }
}
