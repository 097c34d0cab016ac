/*
 * Turns a login result into view-model effects. Success clears the shown message. An error either
 * switches loading off and raises the terms event, or marks the user logged out and throws an
 * IllegalStateException with a localized message. Callers must catch that exception, since handle
 * reports those errors only by throwing.
 */
package app.login

import app.state.ErrorState
import app.state.ResourceState as ResultState
import com.branelor.app.R
import app.state.SuccessState
import intents.AttachmentIntents
import app.util.CommonUtils
import com.branelor.auth.login.ui.LoginViewModel

class LoginErrorHandler(
    val viewModel: LoginViewModel,
    val username: String?
) {

    suspend fun handle(result: ResultState<String>) {

        if (result is SuccessState) {
            viewModel.showMessage("")
        }

        if (result is ErrorState) {
            when (result.code) {
                // A 401 with no username is not treated as a failure; with a username it takes the
                // same throwing path as any other code.
                401 -> {
                    if (username.isNullOrEmpty()) {
                        handleUnauthorizedWithoutUsername(viewModel)
                    } else {
                        handleDefaultErrorCase(viewModel, username, result)
                    }
                }

                422 -> {
                    viewModel.authRepository.markLoggedOut()

                    val unknownAccountMessage = viewModel.getString(
                        R.string.unknown_account_message
                    ).toString()

                    throw IllegalStateException(unknownAccountMessage)
                }

                else -> {
                    handleDefaultErrorCase(viewModel, username, result)
                }
            }
        }
    }

    private fun handleUnauthorizedWithoutUsername(viewModel: LoginViewModel) {
        // Loading is switched off only when orFalse reports it on, and this happens before the
        // terms event fires.
        if (AttachmentIntents.orFalse(viewModel.loadingState.value)) {
            viewModel.loadingState.value = false
        }
        viewModel.termsAcceptedEvent.value = true
    }

    private fun handleDefaultErrorCase(
        viewModel: LoginViewModel,
        username: String?,
        result: ErrorState<String>
    ) {
        viewModel.authRepository.markLoggedOut()

        val validEmailMsg = viewModel.getString(R.string.valid_email_required_message).toString()
        val fallbackMsg = viewModel.getString(R.string.user_does_not_exist_error).toString()

        val message = when {
            CommonUtils.isNotEmpty(result.message) -> result.message
            username.isNullOrEmpty() -> validEmailMsg
            else -> fallbackMsg
        }

        throw IllegalStateException(message ?: fallbackMsg)
    }
}
