/*
 * A coroutine body for the single sign-on path: after its own code exchange and token copy it
 * follows the same steps as LoginStatusHandler. Order matters here, because the tokens have to be
 * in authRepository before refusedStaff and loadWards read userState.
 */
package login

import app.account.UserProfile
import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import resource.ResourceSuccess

/**
 * The single sign-on sequence, for the authorization [code] the sign-on page gave back: the code
 * is exchanged for the session's tokens, then (for an account other than staff) the signed-in user
 * and their wards are loaded. The first step that fails shows its message and ends the sequence;
 * when all pass, the chosen language goes to the account and the navigation state gets the user.
 */
class StartLoginTask(
    private val viewModel: LoginViewModel,
    private val code: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or blank code never reaches the service and shows the generic fallback.
        if (code.isNullOrBlank()) {
            viewModel.showMessage(SIGN_IN_FAILED, false)
            return
        }
        // A failed exchange only shows its message; this step does not log out.
        val login = viewModel.getWhoAmIUseCase.login(code)
        if (isFailed(login)) {
            viewModel.showMessage(failureMessage(login), false)
            return
        }
        // The session's tokens were stored by the sign-on use case; the repository takes them up,
        // which also reads the account's client from the token.
        val stored = viewModel.getWhoAmIUseCase.repository.localDataSource.preferences.sharedPreferences
        // A token missing from storage becomes an empty string, and that empty string is still
        // saved.
        viewModel.authRepository.saveUserToken(stored.getString("user_token", null).orEmpty())
        viewModel.authRepository.saveRefreshToken(stored.getString("refresh_token", null).orEmpty())
        if (viewModel.refusedStaff()) return
        val userResult = viewModel.loadDnsUrlsUseCase.loadUser()
        if (isFailed(userResult)) {
            // A failed user load drops the session just stored, while a failed ward load below
            // keeps it.
            viewModel.authRepository.markLoggedOut()
            viewModel.showMessage(failureMessage(userResult), false)
            return
        }
        // isFailed returned false, so userResult is a ResourceSuccess; its data is taken to be a
        // UserProfile.
        val user = (userResult as ResourceSuccess<*>).data as UserProfile
        viewModel.authRepository.userId.value = user.id
        // The wards of the account's client are loaded and one of them selected.
        val clientId = viewModel.authRepository.userState.value.id
        // The client id is read from userState, which is filled from the saved tokens, not from
        // the loaded user.
        val wards = viewModel.getGuardianWardsListUseCase.loadWards(clientId)
        if (isFailed(wards)) {
            viewModel.showMessage(failureMessage(wards), false)
            return
        }
        // With terms of use pending the user counts as signed in once the terms screen accepts them.
        if (!viewModel.authRepository.userState.value.needsTerms) {
            viewModel.authRepository.sendChosenLanguage()
            viewModel.authRepository.onLoggedIn(viewModel.authRepository.pushPermissionStateView.value)
        }
        // This is reached even with terms pending; LoginViewObserver then opens the terms screen.
        viewModel._navigationState.i(user)
    }
}
