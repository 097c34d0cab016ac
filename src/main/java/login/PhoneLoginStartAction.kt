/*
 * A suspending callback for the result of the phone sign-in request; the country code comes from
 * the constructor, not from the result.
 */
package login

import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation

/**
 * Takes the outcome of a phone sign-in request: when the code was sent, the navigation state gets
 * a [PhoneCodeSent] for the number in selectedCountry; otherwise the service's message is shown.
 */
class PhoneLoginStartAction(
    private val viewModel: LoginViewModel,
    private val countryCode: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        // A null result counts as failed and shows SIGN_IN_FAILED.
        if (isFailed(result)) {
            viewModel.showMessage(failureMessage(result), false)
            return
        }
        // selectedCountry supplies the value passed on as phoneNumber. A null there becomes an
        // empty string and does not stop the step.
        viewModel._navigationState.i(PhoneCodeSent(viewModel.selectedCountry.value.orEmpty(), countryCode))
    }
}
