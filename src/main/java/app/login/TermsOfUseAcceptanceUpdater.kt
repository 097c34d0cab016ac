package app.login

import com.branelor.auth.login.ui.TermsOfUseViewModel

internal suspend fun TermsOfUseViewModel.updateTermsAccepted(isAccepted: Boolean) {
    // Suspends until the value is accepted by the flow.
    _acceptedState.emit(isAccepted)
}
