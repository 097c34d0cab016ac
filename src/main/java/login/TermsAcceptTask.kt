/*
 * A coroutine body behind the terms screen's accept action. It reports only through the view
 * model's error, loading and accepted states.
 */
package login

import com.branelor.auth.login.ui.TermsOfUseViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Accepts the terms of use: while the service records it the loading state is on; then the
 * accepted state turns true (and the acceptance is kept on the device), or the error state gets
 * the failure's message.
 */
class TermsAcceptTask(
    private val viewModel: TermsOfUseViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any earlier error is cleared first, so a retry never shows an old message.
        viewModel._errorState.value = null
        viewModel._loadingState.value = true
        val result = viewModel.authRepository.acceptTermsOfUse()
        // Loading ends before the outcome is checked, on success and failure alike.
        viewModel._loadingState.value = false
        if (isFailed(result)) {
            viewModel._errorState.value = failureMessage(result, "The terms of use could not be accepted.")
            return
        }
        // The flag is stored before the accepted state turns true, so observers that react to
        // acceptance find it already saved.
        viewModel.sharedPreferences.putBoolean("accept_terms_of_use", true)
        viewModel._acceptedState.value = true
    }
}
