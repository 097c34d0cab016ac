/*
 * Handles a terms-acceptance result. Success shows the username as the message; an error logs the
 * user out and always throws an IllegalStateException.
 */
package app.login

import app.state.ErrorState
import app.state.ResourceState as ResultState
import com.branelor.app.R
import app.state.SuccessState
import com.branelor.auth.login.ui.LoginViewModel

class LoginStateHandler(
    val viewModel: LoginViewModel,
    val username: String
) {

    suspend fun handle(result: ResultState<String>) {

        if (result is SuccessState) {
            viewModel.showMessage(username)
        }

        if (result is ErrorState) {
            viewModel.authRepository.markLoggedOut()

            // The thrown text is the result message when it is non-null and differs from
            // terms_acceptance_empty_message; otherwise it is that string itself.
            if (result.message != viewModel.getString(R.string.terms_acceptance_empty_message)) {
                throw IllegalStateException(
                    result.message ?: viewModel.getString(R.string.terms_acceptance_empty_message).toString()
                )
            } else {
                throw IllegalStateException(
                    viewModel.getString(R.string.terms_acceptance_empty_message).toString()
                )
            }
        }
    }
}
