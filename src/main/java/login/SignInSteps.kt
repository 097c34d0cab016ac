/*
 * Extension steps shared by LoginStatusHandler and StartLoginTask: a staff-account check on the
 * view model and a language upload on the repository.
 */
package login

import androidx.appcompat.app.AppCompatDelegate
import app.auth.AuthRepository
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.auth.provider.repository.models.LocaleBody
import resource.apiUnitResource
import result.ResultHolder

// Steps of the first commit's sign-in sequence (app/login/LoginFlowCoroutine, which can't compile)
// that the built sequences (LoginStatusHandler, StartLoginTask) take from it.

/**
 * A staff account is not signed in here: the screen is told (its events show the StaffUserDialog),
 * the progress ends and the session is dropped. True when the account was a staff one.
 */
internal suspend fun LoginViewModel.refusedStaff(): Boolean {
    // The role must equal "staff" exactly, so any other role, including one in different case,
    // passes through.
    if (authRepository.userState.value.role != "staff") return false
    // LoginEventCollector recognises this ResultHolder and opens StaffUserDialog. Its payload is a
    // bare object.
    resultEvents.emit(ResultHolder(Any(), false))
    _errorState.i(false)
    // The event goes out before the logout and the clearing, so the screen hears of the refusal
    // even as the session is dropped.
    authRepository.markLoggedOut()
    authRepository.preferences.clear()
    return true
}

/** The language chosen before signing in ("key_language_preference", the app's language) goes to the account. */
internal suspend fun AuthRepository.sendChosenLanguage() {
    // When the flag is absent it defaults to false, and no request is made.
    if (!preferences.getBoolean("key_language_preference", false)) return
    // The locales go as comma-separated language tags, for example "en-US,fr". The request's
    // outcome is not checked.
    apiUnitResource { api.updateLocale(LocaleBody(AppCompatDelegate.getApplicationLocales().toLanguageTags())) }
}
