/*
 * Turns what a phone sign-in flow throws into a message shown by the login view model; nothing is
 * emitted to the collector.
 */
package shared

import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Catches what a phone sign-in request throws and shows its message. */
class PhoneLoginErrorHandler(
    private val viewModel: LoginViewModel,
    val countryCode: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        val message = error.message
        // A null or blank message falls back to a fixed retry text.
        viewModel.showMessage(if (message.isNullOrBlank()) "Sign-in failed. Please try again." else message, false)
    }
}
