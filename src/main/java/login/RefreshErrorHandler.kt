/*
 * Serves as a flow catch handler: it receives the collector and the thrown error but emits nothing
 * to the collector, so the flow just ends after the logout.
 */
package login

import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Catches what the session renewal throws (no connection, a malformed answer): the stored session
 * no longer counts, so the user is logged out and signs in again. [id] tells the handlers apart:
 * 1 is the user name and password sign-in, whose failure is also shown on the screen.
 */
class RefreshErrorHandler(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    val id: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        viewModel.authRepository.markLoggedOut()
        // Any other id only logs out, silently. The text shown is the exception's message, or
        // SIGN_IN_FAILED when it has none.
        if (id == 1) {
            viewModel.showMessage(failureMessage(error), false)
        }
    }
}
