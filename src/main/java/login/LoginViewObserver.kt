/*
 * Links the sign-in view model's observed values to the fragment's views and navigation. One
 * instance is built per observer with a branch id; the two-argument constructor is for the code
 * input. Branch 0 toggles the code card, branch 1 starts the sign-in from a finished code, and
 * branch 2 moves off the screen once a signed-in user arrives.
 */
package login

import androidx.navigation.fragment.findNavController
import com.branelor.app.R
import com.branelor.auth.login.ui.LoginFragment
import loginbinding.FragmentLoginBinding

/**
 * One callback class serves several of the sign-in screen's observers; [id] picks the branch:
 * 0 the code card shown or hidden, 1 a complete code signs in at once, 2 the sign-in outcome.
 */
class LoginViewObserver(
    private val fragment: LoginFragment,
    private val binding: FragmentLoginBinding,
    private val id: Int,
) : (Any?) -> Unit {

    /** This constructor always selects branch 1. */
    constructor(binding: FragmentLoginBinding, fragment: LoginFragment) : this(fragment, binding, 1)

    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                // Only a Boolean true shows the card; null or any other value hides it.
                val show = value == true
                LoginFragment.slideCard(fragment, binding.otpCard, show)
                // While the code card is shown, back closes it instead of leaving the screen.
                fragment.backPressedCallback.isEnabled = show
            }
            1 -> {
                // A code starts the sign-in only when its length equals the number of boxes in
                // otpView's controls_layout. With six boxes, for example, "12345" waits and
                // "123456" starts.
                val code = value as String?
                if (code != null && code.length == binding.otpView.controls_layout.size) {
                    fragment.loginViewModel().startLogin(code)
                }
            }
            else -> {
                // A sent code is shown by the code card; any other outcome is the signed-in user,
                // and the screen gives way to the terms of use when the account has them pending
                // (the token's pending_terms_of_use), else to the one under it, unless the main
                // screen has already opened the user's section in its place.
                if (value == null || value is PhoneCodeSent) return
                // An observer can still fire after the fragment has left its host. This check lets
                // navigation run only from a fragment that is still added.
                if (!fragment.isAdded) return
                if (fragment.loginViewModel().authRepository.userState.value.needsTerms) {
                    fragment.findNavController().navigate(R.id.action_forcedLogin_to_termsOfUseFragment)
                } else if (fragment.findNavController().currentDestination?.id == R.id.forcedLogin) {
                    fragment.findNavController().popBackStack()
                }
            }
        }
    }
}
