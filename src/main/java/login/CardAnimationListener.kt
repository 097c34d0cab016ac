/*
 * Sets a card's final visibility when its slide animation ends.
 */
package login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Ends a card's slide: a card slid in stays shown, a card slid out is gone. */
class CardAnimationListener(private val card: View, private val show: Boolean) : AnimatorListenerAdapter() {
    /**
     * Animator also calls this after cancel, so the visibility is set even when a slide is cut
     * short.
     */
    override fun onAnimationEnd(animation: Animator) {
        card.visibility = if (show) View.VISIBLE else View.GONE
    }
}
