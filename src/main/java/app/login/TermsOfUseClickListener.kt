package app.login

import android.view.View
import androidx.lifecycle.viewModelScope
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Click listener for the two terms-of-use buttons, chosen by [action]. */
class TermsOfUseClickListener(
    private val fragment: TermsOfUseFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Action 0 accepts the terms and any other value declines them.
            0 -> {
                val model = this.fragment.viewModel
                // Permission state is read once at click time and passed along with the accept
                // result.
                val notificationsGranted = this.fragment.permissionsManager.hasPermission(
                    this.fragment.requireContext(),
                    "android.permission.POST_NOTIFICATIONS"
                )
                // Collected in the view model scope, so the request keeps running if this
                // fragment's view is destroyed.
                model.authRepository.acceptTermsOfUseFlow()
                    .onEach { result -> model.onTermsOfUseAccepted(result, notificationsGranted) }
                    .launchIn(model.viewModelScope)
            }

            else -> {
                this.fragment.viewModel.declineTerms()
            }
        }
    }
}
