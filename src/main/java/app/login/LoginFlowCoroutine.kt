/*
 * Finishes a sign-in after authentication. Staff accounts are turned back, ward or class data is
 * loaded, and the user profile is fetched and stored on the auth repository. Analytics and the
 * registry are then told, the SSO login is run, remember-me preferences are saved, the next screen
 * is chosen and the session refresh is collected. Each step starts only after the one before has
 * finished. Any failure throws an IllegalStateException with a localized message; the outer catch
 * hands it to showError, so the later steps are skipped.
 */
package app.login

import app.account.UserProfile
import model.Ward
import app.state.ErrorState
import result.ResultHolder
import app.state.SuccessState
import app.data.ResultSuccess
import intents.AttachmentIntents
import app.navigation.Section
import app.util.CommonUtils
import com.branelor.auth.login.ui.LoginViewModel
import com.branelor.app.R
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

suspend fun LoginFlowCoroutine(model: LoginViewModel, username: String) {
    try {
        val authRepo = model.authRepository
        val role = authRepo.userState.value.role
        // The role must equal "staff" exactly; any other value continues the sign-in.
        if (role == "staff") {
            // Staff accounts are not signed in here: announce it and reset the session
            model.sectionFlow.emit(ResultHolder(Any(), false))
            if (AttachmentIntents.orFalse(model.loadingState.value)) {
                model.loadingState.value = false
            }
            authRepo.markLoggedOut()
            authRepo.preferences.clear()
            return
        }
        // isEmpty holds isSignedIn(). When it is true, wards are loaded for the view model's
        // wardId; otherwise the user's id must equal that wardId.
        val isEmpty = authRepo.userState.value.isSignedIn()
        val wardId = model.wardId
        if (isEmpty) {
            val wardListResult = model.wardListUseCase.loadWards(wardId)
            val isError = AttachmentIntents.isError(wardListResult)
            if (isError) {
                val failMsg = model.getString(R.string.sso_failed_message).toString()
                throw IllegalStateException(failMsg)
            }
            // A successful but empty ward list fails with no_state_message; a value that is not a
            // list fails the cast and lands in the catch.
            if (wardListResult is ResultSuccess && (wardListResult.value as List<*>).isEmpty()) {
                val noWardMsgError = model.getString(R.string.no_state_message).toString()
                throw IllegalStateException(noWardMsgError)
            }
            @Suppress("UNCHECKED_CAST")
            val wards = wardListResult.value as List<Ward>
            // Wards load one at a time: first() suspends until a load emits a SuccessState or
            // ErrorState. Because onEach sits before filter, every emission, including non-final
            // ones, reaches onWardClassesResult.
            val iterator = wards.iterator()
            while (iterator.hasNext()) {
                val obj = iterator.next()
                model.classesRepository.load(obj.id)
                    .onEach { model.onWardClassesResult(it) }
                    .filter { it is SuccessState || it is ErrorState }
                    .first()
            }
            // Prefer the ward that is already selected, else the first one
            val selectedWard = wards.firstOrNull { it.id == model.wardDataSource.selectedWardId() }
                ?: wards.firstOrNull()
            // The ward is selected and refreshed only when one was found.
            if (selectedWard != null) {
                model.classesRepository.selectWard(selectedWard.id)
                model.classesRepository.refresh()
            }
        } else {
            // A user id that differs from wardId logs the user out and fails before any class data
            // is loaded.
            if (authRepo.userState.value.id != wardId) {
                authRepo.markLoggedOut()
                val noWardMsg = model.getString(R.string.no_state_message).toString()
                throw IllegalStateException(noWardMsg)
            }
            // The same wait-for-the-first-final-result pattern as the ward loop, here with a null
            // id and onClassesResult.
            model.classesRepository.load(null)
                .onEach { model.onClassesResult(it) }
                .filter { it is SuccessState || it is ErrorState }
                .first()
            model.classesRepository.refresh()
        }
        val userResult = model.currentUserUseCase.loadUser()
        if (AttachmentIntents.isError(userResult)) {
            authRepo.markLoggedOut()
            val ssoMsg = model.getString(R.string.sso_token_error_message).toString()
            throw IllegalStateException(ssoMsg)
        }
        // Reached only for non-error results. The value is assumed to be a UserProfile, and a
        // failing cast is caught like any other error.
        val user = userResult.value as UserProfile
        authRepo.userId.value = user.id
        // The email is the user id with the fixed URN prefix removed; an id without that prefix is
        // stored unchanged.
        authRepo.emailState.value = user.id.removePrefix("urn:branelor:global:sso:user:")
        authRepo.timeZoneState.value = user.timeZone
        authRepo.servicesState.value = user.services
        val analytics = model.analytics
        // Arguments go in this order: user id, account id as text, role, app version, locale
        // language.
        analytics.track(
            user.id,
            authRepo.userState.value.id.toString(),
            authRepo.userState.value.role,
            model.appVersion.toString(),
            authRepo.userState.value.locale.language
        )
        model.viewModelRegistry.registerUser(user.id, user.name, user.role)
        // An empty profile name falls back to the view model's wardId, as text, for the SSO login
        // argument.
        val userName = if (CommonUtils.isNotEmpty(user.name)) user.name else null
        val ssoResult = model.ssoLoginUseCase.login(userName ?: model.wardId.toString())
        if (AttachmentIntents.isError(ssoResult)) {
            authRepo.markLoggedOut()
            val loginFailedMsg = model.getString(R.string.login_failed_message).toString()
            throw IllegalStateException(loginFailedMsg)
        }
        authRepo.fetchFcmToken()
        // Remember-me is stored only for a non-blank username with the flag set. Every other case
        // writes false and an empty email, clearing any earlier value.
        if (username.isBlank().not() && AttachmentIntents.isTrue(model.rememberMeFlow.value)) {
            authRepo.preferences.putBoolean("remember_me", true)
            authRepo.preferences.putString("remembered_email", username)
        } else {
            authRepo.preferences.putBoolean("remember_me", false)
            authRepo.preferences.putString("remembered_email", "")
        }
        // Exactly one next step is chosen: the terms prompt first; then the language prompt when
        // key_language_preference is unset; otherwise navigation.
        if (authRepo.userState.value.needsTerms) {
            model.loadingState.value = false
            authRepo.termsAcceptedState.value = ResultHolder(true, false)
        } else if (!model.preferences.getBoolean("key_language_preference", false)) {
            authRepo.localeState.value = true
        } else {
            val classesRepository = model.classesRepository
            var section = classesRepository.currentSection
            // LOGIN is never a navigation target: it and a null section both resolve to STREAMS.
            if (section == Section.LOGIN) {
                section = null
            }
            classesRepository.navigateTo(section ?: Section.STREAMS)
            authRepo.syncLanguage(model.language)
        }
        val token = authRepo.getUserToken()
        // collect suspends until the refresh flow completes and passes each value to
        // onSessionRefreshed; an exception thrown there is also caught below.
        authRepo.refreshSession(token).collect { model.onSessionRefreshed(it) }
    } catch (ex: Exception) {
        // A null message is shown as an empty string, and every failure passes true as the second
        // argument.
        model.showError(ex.message ?: "", true)
    }
}
