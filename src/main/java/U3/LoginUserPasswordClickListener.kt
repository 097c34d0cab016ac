/*
 * Handles clicks on the username and password login screen, with index choosing the action. Index
 * 0 passes true to the view model's clickEvent, and any other index starts a login. The login path
 * records the notification permission, resets the repository and builds a request from the typed
 * credentials. It then runs the request's result flow in the view model's scope, with one handler
 * for each result and another for exceptions.
 */
package U3

import login.RefreshErrorHandler as LoginStateHandler
import login.LoginStatusHandler
import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText
import app.auth.LoginRequest
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import datasource.FlowSource as RequestBuilder
import x1.v_2 as ResultHandler
import permissions.PermissionsManagerImpl

class LoginUserPasswordClickListener(
    val fragment: LoginUserPasswordFragment,
    // Selects which of the fragment's buttons this listener handles.
    val index: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.viewModel.clickEvent.k(true)
            else -> {
                val viewModel: LoginViewModel = fragment.viewModel
                // This is set before the flow is launched, so it already holds its value when the
                // result handlers run.
                viewModel.notificationPermissionGranted =
                    (fragment.permissionsManager as PermissionsManagerImpl).isPermissionGranted(
                        fragment.requireContext(),
                        "android.permission.POST_NOTIFICATIONS"
                    )
                val loginViewModel: LoginViewModel = fragment.viewModel
                // If the binding is null, toString on the null text gives the literal string
                // "null".
                val username =
                    (fragment.binding?.usernameInput as RequiredFieldTextInputEditText?)?.text.toString()
                val password =
                    (fragment.binding?.passwordInput as RequiredFieldTextInputEditText?)?.text.toString()
                loginViewModel.prepareLogin()
                val repository = loginViewModel.repository
                repository.reset()
                val request: RequestBuilder = LoginRequest(repository, username, password, 0)
                val resultFlow = ResultHandler(request.result, 5)
                val statusFlow = resultFlow.onEach(LoginStatusHandler(loginViewModel, username, null))
                val stateHandler = LoginStateHandler(loginViewModel, null, 1)
                // Nothing runs until launchIn starts collection; viewModelScope ties the login to
                // the view model rather than to the view.
                statusFlow.catch(stateHandler).launchIn(loginViewModel.viewModelScope)
            }
        }
    }
}
