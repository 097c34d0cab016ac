package androidx.activity

import com.branelor.auth.login.ui.LoginFragment

/**
 * The app's back callbacks, merged into one class; [id] picks the screen's behaviour. 4: the
 * sign-in screen, where back closes the one-time code card. Starts disabled; the screen enables it
 * while the card is shown.
 */
class B_2(@Suppress("unused") private val id: Int, private val fragment: LoginFragment) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        val binding = fragment.binding
        if (binding != null) {
            LoginFragment.slideCard(fragment, binding.otpCard, false)
        }
        isEnabled = false
    }
}
