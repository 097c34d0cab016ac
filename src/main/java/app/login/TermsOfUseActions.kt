/*
 * Turns the terms screen's outcomes into state changes through the view model's repository, then
 * tells the screen through its events.
 */
package app.login

import app.core.Resource
import com.branelor.auth.login.ui.TermsOfUseViewModel
import login.failureMessage
import login.sendChosenLanguage
import resource.ResourceSuccess

/**
 * The outcome of accepting the terms: on success the acceptance is marked, the language chosen
 * before signing in goes to the account, the user counts as signed in ([notificationsGranted] goes
 * with the sign-in event) and the screen is told; a failure goes to the error state.
 */
suspend fun TermsOfUseViewModel.onTermsOfUseAccepted(result: Resource<Unit>, notificationsGranted: Boolean) {
    // Any result other than ResourceSuccess is treated as a failure.
    if (result is ResourceSuccess<*>) {
        // The old error is cleared first, and the event goes out last, once the account steps are
        // done.
        _errorState.value = null
        updateTermsAccepted(true)
        authRepository.sendChosenLanguage()
        authRepository.onLoggedIn(notificationsGranted)
        emit(TermsEvent.Accepted)
    } else {
        _errorState.value = failureMessage(result, "The terms of use could not be accepted.")
    }
}

/** The user declined the terms: they are signed out, the session is dropped and the screen is told. */
fun TermsOfUseViewModel.declineTerms() {
    // Sign-out is marked before the stored preferences are wiped and the screen is told.
    authRepository.markLoggedOut()
    authRepository.preferences.clear()
    emit(TermsEvent.Declined)
}

/** The terms were read to their end: the screen may offer to accept them. */
suspend fun TermsOfUseViewModel.onScrolledToEnd() {
    emit(TermsEvent.ScrolledToEnd)
}
