/*
 * Handles the result of the user name and password request as a suspending callback. Each step
 * that fails shows its message through showMessage and ends the sequence. The later steps
 * (refusedStaff, loadUser, loadWards, sendChosenLanguage, onLoggedIn) match those of
 * StartLoginTask and must keep this order, because the staff check and the ward lookup read
 * authRepository.userState.
 */
package login

import app.account.UserProfile
import app.api.ApiError
import app.api.ApiSuccess
import com.branelor.auth.login.ui.LoginViewModel
import kotlin.coroutines.Continuation
import resource.ResourceSuccess
import retrofit2.HttpException

/**
 * Takes the outcome of a user name and password sign-in (an app.api.ApiResponse): after a refused
 * one the user stays logged out and the reason is shown; after an accepted one (the tokens are
 * stored by then) a staff account is refused, else the signed-in user and their wards are loaded, a
 * ward is selected, the chosen language goes to the account, and the navigation state gets the
 * user, so the screen moves on.
 */
class LoginStatusHandler(
    private val viewModel: LoginViewModel,
    private val username: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        // Anything but an ApiSuccess counts as refused, null included, so the repository is marked
        // logged out before the reason is shown.
        if (result !is ApiSuccess<*>) {
            viewModel.authRepository.markLoggedOut()
            viewModel.showMessage(refusalMessage(result), false)
            return
        }
        // refusedStaff has already told the screen and dropped the session, so nothing more runs
        // for a staff account.
        if (viewModel.refusedStaff()) return
        val userResult = viewModel.loadDnsUrlsUseCase.loadUser()
        // A failed user load also logs out. A failed ward load below keeps the session and only
        // shows its message.
        if (isFailed(userResult)) {
            viewModel.authRepository.markLoggedOut()
            viewModel.showMessage(failureMessage(userResult), false)
            return
        }
        // isFailed returned false, so userResult is a ResourceSuccess here; its data is taken to
        // be a UserProfile.
        val user = (userResult as ResourceSuccess<*>).data as UserProfile
        viewModel.authRepository.userId.value = user.id
        // The wards of the account's client are loaded and one of them selected.
        val wards = viewModel.getGuardianWardsListUseCase.loadWards(viewModel.authRepository.userState.value.id)
        if (isFailed(wards)) {
            viewModel.showMessage(failureMessage(wards), false)
            return
        }
        // With terms of use pending the user counts as signed in once the terms screen accepts them.
        if (!viewModel.authRepository.userState.value.needsTerms) {
            viewModel.authRepository.sendChosenLanguage()
            viewModel.authRepository.onLoggedIn(viewModel.authRepository.pushPermissionStateView.value)
        }
        // This line runs whether or not terms are pending. LoginViewObserver's branch 2 then picks
        // the terms screen or pops the sign-in screen.
        viewModel._navigationState.i(user)
    }

    /** A refused user name or password names the account; any other failure reads as such. */
    private fun refusalMessage(result: Any?): String {
        // Only an ApiError carries an error. For any other result, error is null and
        // failureMessage falls back to SIGN_IN_FAILED.
        val error = (result as? ApiError)?.error
        // Only HTTP 401, 403 and 422 are read as wrong credentials. For example, a 500
        // HttpException goes to failureMessage and shows the exception's message, or the fallback
        // when that message is blank.
        if (error is HttpException && (error.code() == 401 || error.code() == 403 || error.code() == 422)) {
            return "The user name or password for $username is not right."
        }
        return failureMessage(error)
    }
}
