/*
 * A suspending callback for the fetched terms that writes into the terms view model's states.
 */
package login

import com.branelor.auth.login.ui.TermsOfUseViewModel
import kotlin.coroutines.Continuation
import resource.ResourceSuccess

/** Takes the fetched terms of use: their HTML goes to the text state, a failure to the error state. */
class TermsContentAction(
    private val viewModel: TermsOfUseViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        // Loading ends first, whatever the result.
        viewModel._loadingState.value = false
        if (result is ResourceSuccess<*>) {
            // Success data is taken to be the HTML string. Any other result, null included, takes
            // the error branch with its own fallback text.
            viewModel._textState.value = result.data as String
        } else {
            viewModel._errorState.value = failureMessage(result, "The terms of use could not be loaded.")
        }
    }
}
