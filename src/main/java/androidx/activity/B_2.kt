/*
 * Handles back by id. Id 5 hands the press to the terms screen's model and stays enabled. Any
 * other id slides the code card out and disables itself, so the next back press goes elsewhere.
 */
package androidx.activity

import androidx.fragment.app.Fragment
import app.login.declineTerms
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment

/**
 * The app's back callbacks, merged into one class; [id] picks the screen's behaviour. 4: the
 * sign-in screen, where back closes the one-time code card. Starts disabled; the screen enables it
 * while the card is shown. 5: the terms-of-use screen, where back declines the terms (enabled from
 * the start).
 */
class B_2(private val id: Int, private val fragment: Fragment) : OnBackPressedCallback(id == 5) {
    constructor(fragment: TermsOfUseFragment, id: Int) : this(id, fragment)

    override fun handleOnBackPressed() {
        if (id == 5) {
            (fragment as TermsOfUseFragment).getViewModel().declineTerms()
            return
        }
        val fragment = fragment as LoginFragment
        val binding = fragment.binding
        if (binding != null) {
            LoginFragment.slideCard(fragment, binding.otpCard, false)
        }
        // Once disabled, later back presses reach the other callbacks or the activity until b
        // turns the callback on again.
        isEnabled = false
    }

    /** setEnabled */
    fun b(enabled: Boolean) {
        isEnabled = enabled
    }
}
