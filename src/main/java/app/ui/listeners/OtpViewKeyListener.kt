/*
 * Handles keys for one OtpView field. Delete on an empty field hands current and previous to the
 * OtpView's handleBackspace, and Enter on the last control hides the keyboard.
 */
package app.ui.listeners

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.branelor.core.ui.customviews.OtpView
import utils.hideKeyboard

class OtpViewKeyListener(
    private val previous: EditText?,
    private val current: EditText,
    private val otpView: OtpView
) : View.OnKeyListener {

    override fun onKey(currentView: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                // The first field has no previous, and only key-down is handled, so each press
                // steps back once.
                if (previous != null && event?.action == KeyEvent.ACTION_DOWN) {
                    if ((currentView is EditText) && (currentView.text.isNullOrEmpty())) {
                        otpView.handleBackspace(current, previous)
                    }
                }
            }
            KeyEvent.KEYCODE_ENTER -> {
                val lastView = otpView.controls_layout.last()
                if (currentView == lastView) {
                    otpView.hideKeyboard()
                }
            }
        }
        // Returning false lets the field's default key handling still run.
        return false
    }
}
