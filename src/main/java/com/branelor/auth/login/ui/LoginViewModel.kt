package com.branelor.auth.login.ui

import kotlinx.coroutines.CoroutineScope as C_2
import analytics.Analytics
import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.lifecycle.X_2
import androidx.lifecycle.k_2
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import authdata.PhoneLoginRequest
import authdata.RefreshTokenSource
import base.BaseViewModel
import base.DispatcherProvider as DispatchersProvider
import classes.ClassesRepository
import com.branelor.auth.login.ui.adapters.CountryCode
import com.launchdarkly.sdk.android.J_2
import datasource.FlowSource
import extensions.BooleanExtensions
import featureflags.FeatureFlags
import flags.FlagManager
import login.MessageFollowUpTask
import login.PhoneLoginStartAction
import login.RefreshErrorHandler
import login.RefreshStartAction
import login.SameValueComparator
import login.StartLoginTask
import preferences.SharedPreferencesManager
import shared.PhoneLoginErrorHandler
import domain.ward.WardListUseCase as GetGuardianWardsListUseCase
import domain.ward.WardDataSource as GetSavedWardIdUseCase
import domain.ward.SsoLoginUseCase as GetWhoAmIUseCase
import domain.ward.WardsLoader as GuardianWardsUseCase
import domain.ward.CurrentUserUseCase as LoadDnsUrlsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import validation.PhoneNumbers
import x1.v_2

class LoginViewModel(
    val application: Application,
    val appScope: C_2,
    val analytics: Analytics,
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    flagManager: FlagManager,
    val versionCode: Int,
    val dispatchersProvider: DispatchersProvider,
    val timeInMillis: Long,
    val getWhoAmIUseCase: GetWhoAmIUseCase,
    val loadDnsUrlsUseCase: LoadDnsUrlsUseCase,
    getGuardianWardsListUseCase: GetGuardianWardsListUseCase,
    val getSavedWardIdUseCase: GetSavedWardIdUseCase,
    val sharedPreferencesManager: SharedPreferencesManager
) : BaseViewModel() {

    var isStateHint = false

    /** Labels of the sign-in screen's two buttons, set by the screen from its strings. */
    var primaryButtonLabel = ""
    var secondaryButtonLabel = ""

    val flagManager: FeatureFlags = flagManager

    val getGuardianWardsListUseCase: GuardianWardsUseCase = getGuardianWardsListUseCase

    val _loadingState = X_2<String>()
    val loadingStateView = _loadingState

    val _errorState = X_2<Boolean?>(null)
    val errorStateView = _errorState

    val _messageState = X_2<Any?>()
    val messageStateView = _messageState

    val _eventState = X_2<Any?>()
    val eventStateView = _eventState

    val resultEvents = MutableSharedFlow<Any?>()

    val resultEventsFlow = resultEvents.asSharedFlow()

    val _navigationState = X_2<Any?>()
    val navigationStateView = _navigationState

    val loginEnabledFlow = MutableStateFlow(false)

    val loginEnabledState: k_2<Boolean> =
        J_2.s(loginEnabledFlow, null, 3)

    val sessionState: k_2<Boolean>
    val initialState2: MutableStateFlow<CountryCode>
    val selectedLanguage: MutableStateFlow<Any?>
    val selectedCountry: MutableStateFlow<String?>
    val isEmailTokenFlow: MutableStateFlow<Boolean>
    val isEmailToken: MutableStateFlow<Boolean>

    init {
        val initialState = MutableStateFlow(true)
        val comparator = SameValueComparator.INSTANCE as (Any?, Any?) -> Boolean
        // Emits only when the stored value changes
        val distinctState = initialState.distinctUntilChanged(comparator)
        sessionState = J_2.s(distinctState, null, 3)
        initialState2 = MutableStateFlow(CountryCode())
        selectedLanguage = MutableStateFlow(emptyList<Any?>())
        selectedCountry = MutableStateFlow<String?>(null)
        isEmailTokenFlow = MutableStateFlow(false)
        // isEmailToken is the same object as isEmailTokenFlow, so both names always report the
        // same value.
        isEmailToken = isEmailTokenFlow

        // A stored refresh token starts a session refresh right away
        if (initialState.value
            && !authRepository.preferences.getString("refresh_token", null).isNullOrBlank()) {
            // initialState was just created as true, so only the stored refresh_token decides
            // whether this runs. The error and repository state are reset before the refresh flow
            // is built.
            resetError()
            authRepository.resetState()
            val source: FlowSource = RefreshTokenSource(0, authRepository)
            val refreshFlow = v_2(source.flow, 8)
            val startedFlow = refreshFlow.onEach(RefreshStartAction(this, null))
            val errorHandler = RefreshErrorHandler(this, null, 0)
            startedFlow.catch(errorHandler).launchIn(viewModelScope)
        }
    }

    /**
     * Both arguments default to null. A label that fails PhoneNumbers.isValid is ignored. The
     * value falls back to what selectedCountry already holds, then to an empty string.
     */
    fun requestLogin(
        selectedLabelForLogin: String? = null,
        selectedCountryForLogin: String? = null
    ) {
        // Reset happens before the request is built, so a stale error is never shown beside the
        // new attempt.
        resetError()
        val repository = authRepository
        repository.resetState()
        val labelAlternateForLogin = if (!PhoneNumbers.isValid(selectedLabelForLogin)) null else selectedLabelForLogin

        val mutableStateFlow = selectedCountry
        val phoneNumber = labelAlternateForLogin
            ?: mutableStateFlow.value ?: ""
        // The chosen value is written back to selectedCountry. A first call with a valid label
        // stores it, and a later call with no label reuses it.
        mutableStateFlow.value = phoneNumber

        val loginRequest = PhoneLoginRequest(
            repository,
            phoneNumber,
            selectedCountryForLogin,
            null
        )

        val requestFlow = flow(loginRequest)

        val loginFlow = v_2(
            requestFlow,
            6
        )

        loginFlow.onEach(
            PhoneLoginStartAction(this, selectedCountryForLogin, null)
        ).catch(
            PhoneLoginErrorHandler(this, selectedCountryForLogin, null)
        ).launchIn(viewModelScope)
    }

    /**
     * Nothing is cleared when the settings preference is true. A null or false preference clears
     * everything below.
     */
    fun clearWebViewData(view: WebView) {
        if (BooleanExtensions.isTrue(
                (authRepository.settingsState.value
                    .preference.get() as Boolean?)
            )
        ) return
        // Clears all data stored through the WebStorage API.
        WebStorage.getInstance().deleteAllData()

        // removes all cookies
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)

        // Ensure that the cookies are written to permanent storage
        cookieManager.flush()

        // Enables the acceptance of cookies.
        cookieManager.setAcceptCookie(true)

        // Accepts third-party cookies for this WebView
        cookieManager.setAcceptThirdPartyCookies(view, true)
        // clear history
        view.clearHistory()

        // clear cache
        view.clearCache(true)

        // clear form data
        view.clearFormData()

        // SSL preferences
        view.clearSslPreferences()
    }

    fun getStringResource(resId: Int): String = application.getString(resId)

    /** The user name page's forgot-password link was clicked: true while its card is to be shown. */
    val clickEvent = X_2<Boolean>()

    /** The single sign-on path the sign-in web view was last sent to. */
    var accessToken: String? = null

    /** Whether push notifications are allowed; the next sign-in reports it with the logged-in event. */
    var notificationPermissionGranted: Boolean
        get() = authRepository.pushPermissionStateView.value
        set(value) = authRepository.setPushPermission(value)

    /** The repository the sign-in requests go through; the same as [authRepository]. */
    val repository: AuthRepository
        get() = authRepository

    /** Before a user name and password sign-in: a shown error is cleared and progress shows. */
    fun prepareLogin() {
        resetError()
    }

    /**
     * Launched on appScope rather than on the scope used by requestLogin, so its lifetime follows
     * appScope.
     */
    fun startLogin(s: String?) {
        resetError()
        appScope.launch(Dispatchers.IO, block = StartLoginTask(this, s, null))
    }

    /**
     * The message goes into _loadingState and _errorState is set to false. The follow-up task
     * starts only when followUp is true.
     */
    fun showMessage(message: String, followUp: Boolean) {
        _errorState.i(false)
        _loadingState.i(message)
        if (followUp) {
            viewModelScope.launch(block = MessageFollowUpTask(this, null))
        }
    }

    /**
     * Calls i(true) only when d() is not already true. Null and false are both replaced, and an
     * existing true is left as it is.
     */
    fun resetError() {
        val loadingFlag = _errorState
        if (!BooleanExtensions.isTrue(loadingFlag.d() as Boolean?)) {
            loadingFlag.i(true)
        }
    }

    /** Shows [message] (no one-time event follows). */
    fun showMessage(message: String) = showMessage(message, false)

    /** The string resource [resId]. */
    fun getString(resId: Int): String = application.getString(resId)

    /** True while a request runs; the same state as the screen's progress. */
    val loadingState: X_2<Boolean?>
        get() = _errorState

    /** Set when a sign-in was refused for the terms of use: the terms are to be shown. */
    val termsAcceptedEvent = X_2<Boolean>()
}
