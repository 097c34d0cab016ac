/*
 * Tidies up an ExpandableTextView when its resize animation ends. For setFor 0 it applies
 * expandedMaxLines and calls onExpansionModeChange; other values remove the min and max height
 * limits. In both cases the height is then set back to WRAP_CONTENT so the view follows its
 * content.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.LinearLayout
import com.branelor.core.ui.customviews.ExpandableTextView

class ExpandableTextAnimatorListener(
    private val target: ExpandableTextView,
    private val setFor: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (setFor) {
            0 -> {
                target.maxLines = target.expandedMaxLines
                target.onExpansionModeChange()
                val cps = target.layoutParams
                cps.height = LinearLayout.LayoutParams.WRAP_CONTENT
                // Reassigning layoutParams is what triggers a new layout; editing the object alone
                // does not.
                target.layoutParams = cps
            }
            else -> {
                target.maxHeight = Integer.MAX_VALUE
                target.minHeight = 0
                val cps = target.layoutParams
                cps.height = LinearLayout.LayoutParams.WRAP_CONTENT
                target.layoutParams = cps
            }
        }
    }
}
