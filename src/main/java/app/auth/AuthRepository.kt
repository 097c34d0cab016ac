/*
 * Keeps the sign-in session: it stores access and refresh tokens in shared preferences, decodes
 * the user from the access token's payload, and publishes login, user, terms and service state as
 * state flows. Sign-in paths store tokens through saveUserToken, which also hands the token to the
 * AuthTokenInterceptor so later requests carry it; onLoggedIn then publishes success and logs
 * analytics. Many public properties are aliases of the same private MutableStateFlows, so a write
 * to loginState reaches authState, authStateFlow and sessionFlow alike. refreshSession clears the
 * tokens, the user and every stored preference, then marks the state logged out.
 */
package app.auth

import android.os.Build
import android.util.Base64
import api.AuthApi

import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import com.branelor.auth.provider.repository.models.PhoneLoginBody
import com.branelor.auth.provider.repository.models.RefreshTokenBody
import com.google.firebase.messaging.FirebaseMessaging

import app.state.ErrorState
import app.state.LoadingState
import result.ResultHolder
import result.ValueState
import resource.ResourceSuccess
import common.SharedPrefs
import app.state.SuccessState
import app.state.ResourceState as UiState

import base.DispatcherProvider

import extensions.isValidId
import extensions.orZero

import app.core.Resource
import resource.ErrorCode
import resource.SearchFailure
import resource.apiResource
import resource.apiUnitResource

import java.nio.charset.Charset
import java.util.Locale
import timber.log.Timber

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import mappers.AuthMapper
import app.api.ApiResponse
import app.api.ApiSuccess
import app.api.apiCall
import app.auth.requests.AuthRequest
import com.branelor.auth.provider.repository.models.TokenDTO

import model.User

import services.Service

import analytics.Analytics
import tracking.AnalyticsTarget

import utils.orFalse

/**
 * saveUserToken writes into the given interceptor's userToken, so requests carry the session token
 * only if this instance is the one installed on the HTTP client.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class AuthRepository(
    private val environment: Int,
    val api: AuthApi,
    private val mapper: AuthMapper,
    private val authTokenInterceptor: AuthTokenInterceptor,
    private val sharedPreferences: SharedPrefs,
    private val dispatchersProvider: DispatcherProvider,
    private val analytics: Analytics
) {


    /**
     * Starts as ErrorState(false, code 0); content.data is the signed-in flag that markLoggedOut,
     * onLoggedIn, authStateFlow and sessionFlow read, and the code tells why it is false (0 at
     * start, -1 after refreshSession).
     */
    private val loginState =
        MutableStateFlow<ResultHolder<UiState<Boolean>>>(ResultHolder(ErrorState(false, code = 0), false))
    val loginStateView: StateFlow<ResultHolder<UiState<Boolean>>> = loginState

    /** The sign-in state; the same as [loginStateView]. */
    val authState: StateFlow<ResultHolder<UiState<Boolean>>> get() = loginStateView

    /**
     * Seeded once from the stored "accept_terms_of_use" flag; within this class only
     * acceptTermsOfUse changes it afterwards.
     */
    private val termsAcceptedState =
        MutableStateFlow(ResultHolder(sharedPreferences.getBoolean("accept_terms_of_use", false), true))
    val termsAcceptedStateView: StateFlow<ResultHolder<Boolean>> = termsAcceptedState

    /**
     * Holds the decoded User despite its name; only saveUserToken and refreshSession write it.
     */
    private val localeState = MutableStateFlow(User())
    val userState: StateFlow<User> = localeState

    /** The signed-in user; the same flow as [userState]. */
    val user: StateFlow<User> get() = userState

    private val emailState = MutableStateFlow("")
    val emailStateView: StateFlow<String> = emailState

    /**
     * Exposed as writable through userId; its value is the id sent with push token registration,
     * refreshSession and time zone updates.
     */
    private val deviceIdState = MutableStateFlow("")
    val deviceIdStateView: StateFlow<String> = deviceIdState

    /** The signed-in user's id, which the sign-in sets once the user is loaded (the time zone and push token go to it). */
    val userId: MutableStateFlow<String> get() = deviceIdState

    private val deviceNameState = MutableStateFlow("")
    val deviceNameStateView: StateFlow<String> = deviceNameState

    private val servicesState = MutableStateFlow(emptyList<Service>())
    val servicesStateView: StateFlow<List<Service>> = servicesState

    private val pushPermissionState = MutableStateFlow(false)
    val pushPermissionStateView: StateFlow<Boolean> = pushPermissionState

    /** The stored settings and session values. */
    val preferences: SharedPrefs
        get() = sharedPreferences

    /**
     * The flag comes from the stored "remember_me" preference through the lambda; nothing in this
     * class replaces this value.
     */
    private val settings = MutableStateFlow(
        SessionSettings { sharedPreferences.getBoolean("remember_me", false) }
    )

    /** The session settings; its preference tells whether the sign-on web data is kept. */
    val settingsState: StateFlow<SessionSettings> = settings

    /** The signed-in state as a plain value: [ValueState.value] is true while a user is signed in. */
    val authStateFlow: Flow<ResultHolder<ValueState>> =
        loginState.map { ResultHolder(ValueState(it.content.data), it.isNetwork) }

    /** Whether a user is signed in, as a session whose data holds the flag. */
    val sessionFlow: StateFlow<AuthSession> =
        loginState.map { AuthSession(ResourceSuccess(it.content.data)) }.stateIn(
            CoroutineScope(Dispatchers.Unconfined),
            SharingStarted.Eagerly,
            AuthSession(ResourceSuccess(loginState.value.content.data))
        )

    /** The signed-in user's settings (language, role, ...), read from the session token. */
    val userSettings: StateFlow<User> get() = userState

    /** The signed-in user. */
    val currentUser: StateFlow<User> get() = userState

    /** This device's id on the server. */
    val deviceId: StateFlow<String> get() = deviceIdStateView

    /** Whether the translations prompt is to be shown; true until the user has closed it once. */
    val showLanguagePrompt =
        MutableStateFlow(!sharedPreferences.getBoolean("language_prompt_shown", false))

    /**
     * The translations prompt was closed: it is not shown again. A pending navigation
     * ([continueNavigation]) resumes by marking the user logged in again.
     */
    fun onLanguagePromptClosed(continueNavigation: Boolean) {
        // The flag is persisted first, so the prompt stays hidden on later launches even if the
        // rest is skipped.
        sharedPreferences.putBoolean("language_prompt_shown", true)
        showLanguagePrompt.value = false
        // Success is republished only when the decoded user counts as logged in; otherwise the
        // login state is left as it is.
        if (continueNavigation && userState.value.isLoggedIn) {
            loginState.value = ResultHolder(SuccessState(true), false)
        }
    }

    /** Reads the stored session token again, so the user comes from what is saved on the device. */
    fun reload() {
        val token = userToken
        // A blank token is skipped, so neither the stored token nor the interceptor's token is
        // cleared by a reload.
        if (token.isNotBlank()) saveUserToken(token)
    }

    // Reported as the login method in analytics
    var refreshToken = "refresh_token"

    val userToken: String get() = sharedPreferences.getString("user_token", null)

    /**
     * Logs "logged_out" only when the previous state was signed in, so repeated calls log once;
     * the error state and the analytics reset happen on every call.
     */
    fun markLoggedOut(httpCode: Int = 0) {
        val wasLoggedIn = loginState.value.content.data
        if (wasLoggedIn) {
            analytics.logEvent(
                "logged_out",
                emptyMap(),
                AnalyticsTarget.DEFAULT
            )
        }
        loginState.value = ResultHolder(ErrorState(false, code = httpCode), false)
        analytics.reset()
    }

    /**
     * Every branch ends with loginState as SuccessState(true); the analytics event then carries
     * refreshToken as the login method and the given push flag.
     */
    fun onLoggedIn(pushNotificationPermissionEnabled: Boolean) {
        val isLoggedIn = userState.value.isLoggedIn
        if (isLoggedIn) {
            val loggedIn = loginStateView.value.content.data
            if (loggedIn.not()) loginState.value = ResultHolder(SuccessState(true), false)
            else loginState.value = ResultHolder(SuccessState(true), false)
        } else loginState.value = ResultHolder(SuccessState(true), false)
        analytics.logEvent(
            "logged_in",
            mapOf(
                "login_method" to refreshToken,
                "push_notifications_permission_enabled" to pushNotificationPermissionEnabled
            ),
            AnalyticsTarget.DEFAULT
        )
    }

    fun resetLoginState() {
        // LoadingState(false) has false data, so authStateFlow and sessionFlow report not signed
        // in while a new attempt is loading.
        loginState.value = ResultHolder(LoadingState(false), false)
    }

    fun registerFcmToken(userId: String, token: String) {
        // Nothing is sent when the id or token is empty or the token equals the stored
        // "firebase_token", so an unchanged token is not registered twice.
        if (userId.isNotEmpty() && token.isNotEmpty() && token != sharedPreferences.getString(
                "firebase_token",
                null
            )
        ) {
            val job = Job()
            // A fresh scope with its own Job runs the call on the IO dispatcher, so the request is
            // not tied to any caller's lifetime.
            CoroutineScope(dispatchersProvider.io + job).launch {
                try {
                    api.registerFcmToken(userId, token)
                    // The token is stored only after the API call returns, so a failed call leaves
                    // the old value and a later call tries again.
                    sharedPreferences.putString("firebase_token", token)
                } catch (e: Exception) {
                    Timber.e(e, e.message ?: "", emptyArray<Any?>())
                }
                job.complete()
            }
        }
    }

    fun fetchFcmToken() {
        val hasNoStoredToken = sharedPreferences.getString("firebase_token", null).isEmpty()
        // With a stored token, registerFcmToken receives that same stored token; otherwise the
        // token is requested from Firebase Messaging below.
        if (hasNoStoredToken.not()) return registerFcmToken(
            userId = deviceIdStateView.value,
            token = sharedPreferences.getString("firebase_token", null)
        )
        // The listener runs asynchronously, so the id is read from deviceIdStateView when the
        // token arrives, not when this method is called.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            registerFcmToken(userId = deviceIdStateView.value, token = token)
        }
    }

    suspend fun refreshSession() {
        // The server is told only when the id passes isValidId; if that call throws, the method
        // exits before any local data is cleared.
        if (deviceIdStateView.value.isValidId()) {
            api.refreshSession(
                deviceIdStateView.value,
                sharedPreferences.getString("firebase_token", null)
            )
        }
        // An empty token skips decoding but still stores "" and clears the interceptor's token.
        saveUserToken("")
        localeState.value = User()
        // Clears every stored preference, including the refresh token, the push token, the terms
        // flag and the prompt flag.
        sharedPreferences.clear()
        markLoggedOut(httpCode = -1)
    }

    fun saveRefreshToken(token: String) {
        sharedPreferences.putString("refresh_token", token)
    }

    /**
     * The user comes from the token's payload without checking its signature, and the token is
     * stored whether or not decoding succeeds.
     */
    fun saveUserToken(token: String) {
        if (token.isNotBlank()) {
            val decodeway: AuthServiceUserDTO? = try {
                // The payload is the second dot-separated part: "aaa.bbb.ccc" gives "bbb"; a token
                // without a dot throws here and the catch yields null.
                val body: String =
                    token.split(".")[1]
                val charset = Charset.forName("UTF-8")
                // On API levels above O the java.util URL decoder is used, below that Android's
                // Base64 with URL_SAFE; both read the base64url alphabet.
                val decodedBytes = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    java.util.Base64.getUrlDecoder().decode(body.toByteArray(charset))
                } else Base64.decode(
                    body.toByteArray(charset),
                    Base64.URL_SAFE
                )
                val bodyStr = String(decodedBytes, charset)
                // The decoded JSON text becomes an AuthServiceUserDTO here; the nullable cast lets
                // a null result fall through to the defaults below.
                com.google.gson.j_2().e(AuthServiceUserDTO::class.java, bodyStr) as AuthServiceUserDTO?
            } catch (e: Exception) {
                Timber.e(e, e.message ?: "", emptyArray<Any?>())
                null
            }

            // A null DTO still replaces the user, with empty strings, client 0, no pending terms
            // and the device locale.
            localeState.value = User(
                decodeway?.email.orEmpty(),
                decodeway?.avatar.orEmpty(),
                decodeway?.roles?.roomsRole.orEmpty(),
                decodeway?.client.orZero(),
                decodeway?.pendingTermsOfUse.orFalse(),
                decodeway?.locale?.run {
                    // "und" maps to English, any other tag goes through forLanguageTag, so "de-CH"
                    // gives German (Switzerland); a missing locale falls back to the device
                    // default.
                    when (this) {
                        "und" -> Locale.ENGLISH
                        else -> Locale.forLanguageTag(this)
                    } ?: Locale.getDefault()
                } ?: Locale.getDefault()
            )
        }
        // Stored even when blank, so saveUserToken("") removes the saved session token.
        sharedPreferences.putString("user_token", token)
        authTokenInterceptor.userToken = token
    }

    fun updateService(service: Service) {
        // A known id is replaced in place and keeps its position: [1, 2] updated with id 2 stays
        // [1, 2'], while id 3 is appended as [1, 2, 3].
        if (servicesState.value.any { it.id == service.id }) servicesState.value =
            servicesState.value.map {
                if (it.id == service.id) Service(service.id, service.name, service.url) else it
            }
        else servicesState.value += service
    }

    /** Sets the login state back to loading, before a new sign-in attempt. */
    fun resetState() {
        resetLoginState()
    }

    /** The same as [resetState]. */
    fun reset() {
        resetState()
    }

    /** Records whether the user allows push notifications; sign-ins report it. */
    fun setPushPermission(granted: Boolean) {
        pushPermissionState.value = granted
    }

    /** Starts a sign-in by phone: the service sends a sign-in code to [phoneNumber]. */
    suspend fun loginWithPhone(phoneNumber: String, countryCode: String?): Resource<Unit> =
        apiUnitResource { api.loginWithPhone(PhoneLoginBody(phoneNumber, countryCode)) }

    /**
     * Exchanges the stored refresh token for a new session: the new tokens are stored and the user
     * counts as logged in. Without a stored token the answer is an UNAUTHORIZED failure.
     */
    suspend fun refreshAccessToken(): Resource<Unit> {
        val storedToken = sharedPreferences.getString("refresh_token", null)
        // A missing or blank refresh token fails with UNAUTHORIZED without any network call.
        if (storedToken.isBlank()) return SearchFailure(ErrorCode.UNAUTHORIZED)
        // The mapping is the identity, so a success's data is the TokenDTO itself.
        val result = apiResource({ api.refreshToken(RefreshTokenBody(storedToken)) }) { it }
        if (result !is ResourceSuccess) return result as SearchFailure
        val tokens = result.data
        // The refresh token is replaced only by a non-blank new one; otherwise the stored one is
        // kept for the next refresh.
        tokens.refreshToken?.takeIf { it.isNotBlank() }?.let { saveRefreshToken(it) }
        // A null access token is stored as "", which clears the stored token and the interceptor's
        // token.
        saveUserToken(tokens.accessToken.orEmpty())
        // The push flag reported at login is the last value given to setPushPermission.
        onLoggedIn(pushPermissionStateView.value)
        return ResourceSuccess(Unit)
    }

    /** The terms of use as HTML. */
    suspend fun getTermsOfUse(): Resource<String> =
        apiResource({ api.getTermsOfUse() }) { it.content.orEmpty() }

    /** Records the acceptance of the terms of use, on the service and on this device. */
    suspend fun acceptTermsOfUse(): Resource<Unit> {
        val result = apiUnitResource { api.acceptTermsOfUse() }
        // Both the stored flag and termsAcceptedState change only on success; a failure is
        // returned unchanged and leaves them as they were.
        if (result is ResourceSuccess) {
            sharedPreferences.putBoolean("accept_terms_of_use", true)
            termsAcceptedState.value = ResultHolder(true, true)
        }
        return result
    }

    /**
     * Signs in with a user name and password; on success the session's tokens are stored. The
     * sign-in flow marks the user logged in once the user and wards are loaded.
     */
    suspend fun authenticate(request: AuthRequest): ApiResponse<TokenDTO> {
        val result = apiCall { api.login(request) }
        // Tokens are stored only on ApiSuccess; unlike refreshAccessToken, loginState is not
        // changed here, so the caller must call onLoggedIn.
        if (result is ApiSuccess) {
            result.data.refreshToken?.takeIf { it.isNotBlank() }?.let { saveRefreshToken(it) }
            saveUserToken(result.data.accessToken.orEmpty())
        }
        return result
    }

    /** Refreshes the session with the stored refresh token; see [refreshAccessToken]. */
    suspend fun refreshToken(): Resource<Unit> = refreshAccessToken()
}
