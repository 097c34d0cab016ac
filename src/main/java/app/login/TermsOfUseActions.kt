package app.login

import app.core.Resource
import com.branelor.auth.login.ui.TermsOfUseViewModel
import login.failureMessage
import resource.ResourceSuccess

/**
 * The outcome of accepting the terms: on success the acceptance is marked, the user counts as
 * signed in ([notificationsGranted] goes with the sign-in event) and the screen is told; a failure
 * goes to the error state.
 */
suspend fun TermsOfUseViewModel.onTermsOfUseAccepted(result: Resource<Unit>, notificationsGranted: Boolean) {
    if (result is ResourceSuccess<*>) {
        _errorState.l(null)
        updateTermsAccepted(true)
        authRepository.onLoggedIn(notificationsGranted)
        emit(TermsEvent.Accepted)
    } else {
        _errorState.l(failureMessage(result, "The terms of use could not be accepted."))
    }
}

/** The user declined the terms: they are signed out and the screen is told. */
fun TermsOfUseViewModel.declineTerms() {
    authRepository.markLoggedOut()
    emit(TermsEvent.Declined)
}

/** The terms were read to their end: the screen may offer to accept them. */
suspend fun TermsOfUseViewModel.onScrolledToEnd() {
    emit(TermsEvent.ScrolledToEnd)
}
