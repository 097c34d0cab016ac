/*
 * Dispatches observed values to the sign-in views by id.
 */
package login

import android.view.View
import loginbinding.FragmentLoginBinding

/**
 * One callback class serves several of the sign-in screen's observers; [id] picks the branch:
 * 0 the code held by the view model, 1 the progress, 2 the input's error, 3 whether the sign-in
 * button is enabled, 4 the code typed so far.
 */
class LoginBindingObserver(private val binding: FragmentLoginBinding, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> binding.continueButton.isEnabled = isComplete(value as String?)
            1 -> {
                // Only true counts as busy; null and false both hide the progress and enable the
                // send button.
                val busy = value == true
                binding.waitProgress.visibility = if (busy) View.VISIBLE else View.GONE
                binding.sendCodeButton.isEnabled = !busy
            }
            // A blank message maps to null, which clears the error.
            2 -> binding.emailInput.error = (value as String?)?.takeIf { it.isNotBlank() }
            // A null value disables the button.
            3 -> binding.loginButton.isEnabled = value as Boolean? ?: false
            else -> binding.continueButton.isEnabled = isComplete(value as String?)
        }
    }

    /**
     * The code is complete when it has one character per code box: with six boxes, "12345" is
     * false.
     */
    private fun isComplete(code: String?): Boolean = code != null && code.length == binding.otpView.controls_layout.size
}
