/*
 * Asks the view model's auth repository to refresh its token.
 */
package app.login

import com.branelor.auth.login.ui.LoginViewModel

suspend fun LoginInitCoroutine(viewModel: LoginViewModel) {
    viewModel.authRepository.refreshToken()
}
