/*
 * Moves focus within an OtpView on click. setFor 0 focuses the first item of controls_layout from
 * touch, and other values send a click on a disabled view to the first enabled one.
 */
package app.ui.listeners

import android.view.View
import com.branelor.core.ui.customviews.OtpView

class OtpViewClickListener(
    private val otpView: OtpView,
    private val setFor: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (setFor) {
            0 -> {
                otpView.controls_layout.first().requestFocusFromTouch()
            }
            else -> {
                if (!v!!.isEnabled) {
                    otpView.controls_layout.find { it.isEnabled }?.requestFocus()
                }
            }
        }
    }
}
