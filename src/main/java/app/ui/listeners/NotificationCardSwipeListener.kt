/*
 * Lets a NotificationCardView be swiped sideways to dismiss it. While the finger moves, the
 * touched view's parent follows the drag and fades between the card's swipeAlphaStart and
 * swipeAlphaEnd fractions. On release, the VelocityTracker's speed or the drag distance decides
 * whether the card's parent slides off screen or springs back. downX and the tracker carry state
 * from DOWN through to UP or CANCEL.
 */
package app.ui.listeners

import androidx.interpolator.view.animation.FastOutSlowInInterpolator as b_2
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.ViewCompat
import com.branelor.core.ui.customviews.NotificationCardView

class NotificationCardSwipeListener(
    private val card: NotificationCardView
) : View.OnTouchListener {

    private var downX = 0f
    private var velocityTracker: VelocityTracker? = null
    private var lastRawX = 0f

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // A disabled card still consumes touches, so it neither moves nor lets them through.
        if (!card.enabled) {
            return true
        }
        val activePointerId = event.getPointerId(event.actionIndex)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)
                // Raw screen coordinates keep the offset steady while the parent itself is being
                // translated.
                val dx = event.rawX - downX
                val parent = view.parent as View
                parent.translationX = dx
                val absoluteDragFraction: Float =
                    Math.abs(dx / parent.measuredWidth)
                // Example: with start 0.2 and end 0.6, dragging 400 px on a 1000 px parent gives
                // fraction 0.4 and alpha 1 − 0.2/0.4 = 0.5.
                if ((absoluteDragFraction < card.swipeAlphaStart)) {
                    parent.alpha = 1f
                } else if ((absoluteDragFraction > card.swipeAlphaEnd)) {
                    parent.alpha = 0f
                } else {
                    parent.alpha = 1f - (absoluteDragFraction - card.swipeAlphaStart) / (card.swipeAlphaEnd - card.swipeAlphaStart)
                }
            }
            MotionEvent.ACTION_UP -> {
                lastRawX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                // A value of 1000 gives pixels per second, the unit compared with
                // card.velocityThreshold.
                velocityTracker?.computeCurrentVelocity(1000)
                val velocityX = Math.abs(velocityTracker!!.getXVelocity(activePointerId))
                velocityTracker?.recycle()
                velocityTracker = null
                val parent = view.parent as View
                // Distance alone dismisses the card beyond half the parent's width; for example,
                // 600 px on a 1000 px parent gives 0.6, which is over 0.5.
                val isMovementSignificant =
                    parent.width.let { Math.abs(lastRawX - downX) / it } > 0.5
                // the card's parent is what is swiped away or animated back into place
                val cardParent = card.parent as View
                if ((Math.abs(velocityX) > card.velocityThreshold) || isMovementSignificant) {
                    // A rightward drag exits right by one full width and anything else exits left,
                    // while the parent fades out over the same 250 ms.
                    val finalXValue = if (((lastRawX - downX) > 0)) 1f else -1f
                    ViewCompat.animate(cardParent).translationX(finalXValue * cardParent.width)
                        .setInterpolator(b_2())
                        .setDuration(250)
                        .setListener(null)
                        .start()
                    ViewCompat.animate(cardParent).alpha(0f).setDuration(250).start()
                } else if (Math.abs(lastRawX - downX) >= 0) {
                    springBack(cardParent)
                } else {
                    cardParent.translationX = 0f
                    cardParent.alpha = 1f
                }
                // Runs on every release, whether the card was dismissed or not, so click handling
                // and accessibility still see the tap.
                view.performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                springBack(card.parent as View)
            }
            else -> {}
        }
        // Returning true keeps this listener receiving the rest of the gesture after DOWN.
        return true
    }

    /** Animates [cardParent] back into place, fully opaque. */
    private fun springBack(cardParent: View) {
        ViewCompat.animate(cardParent).translationX(0f)
            .setInterpolator(b_2())
            .setDuration(250)
            .setListener(null)
            .start()
        ViewCompat.animate(cardParent).alpha(1f).setDuration(250).start()
    }
}
