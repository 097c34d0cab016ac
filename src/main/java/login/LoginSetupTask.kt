/*
 * A coroutine body that copies the view model's two labels onto the binding's buttons; it does not
 * use the scope it is given.
 */
package login

import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import loginbinding.FragmentLoginBinding

/** Labels the screen's two buttons with the texts the view model holds. */
class LoginSetupTask(
    private val binding: FragmentLoginBinding,
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The view model is fetched on every run, so the buttons get the labels it holds at that
        // moment.
        val viewModel = fragment.loginViewModel()
        binding.loginButton.text = viewModel.primaryButtonLabel
        binding.continueButton.text = viewModel.secondaryButtonLabel
    }
}
