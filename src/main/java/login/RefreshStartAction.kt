/*
 * A suspending callback that reacts only to a successful renewal; it shows no message and does not
 * log out.
 */
package login

import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation

/**
 * Takes the outcome of the session renewal that starts with the sign-in screen: a renewed session
 * goes to the navigation state, so the screen moves on; a failed one leaves the screen as it is.
 */
class RefreshStartAction(
    private val viewModel: LoginViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        // The whole result is passed on, not its data; null counts as failed and is dropped.
        if (!isFailed(result)) {
            viewModel._navigationState.i(result)
        }
    }
}
