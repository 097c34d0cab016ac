package app.auth

import android.os.Build
import android.util.Base64
import api.AuthApi

import com.branelor.auth.provider.repository.models.AuthServiceUserDTO
import com.google.firebase.messaging.FirebaseMessaging

import app.state.ErrorState
import app.state.LoadingState
import result.ResultHolder
import common.SharedPrefs
import app.state.SuccessState
import app.state.ResourceState as UiState

import base.DispatcherProvider

import extensions.isValidId
import extensions.orZero

import java.nio.charset.Charset
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import mappers.AuthMapper

import model.User

import services.Service

import analytics.Analytics
import tracking.AnalyticsTarget

import utils.orFalse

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


    private val loginState =
        MutableStateFlow<ResultHolder<UiState<Boolean>>>(ResultHolder(ErrorState(false, code = 0), false))
    val loginStateView: StateFlow<ResultHolder<UiState<Boolean>>> = loginState

    private val termsAcceptedState =
        MutableStateFlow(ResultHolder(sharedPreferences.getBoolean("accept_terms_of_use", false), true))
    val termsAcceptedStateView: StateFlow<ResultHolder<Boolean>> = termsAcceptedState

    private val localeState = MutableStateFlow(User())
    val userState: StateFlow<User> = localeState

    private val emailState = MutableStateFlow("")
    val emailStateView: StateFlow<String> = emailState

    private val deviceIdState = MutableStateFlow("")
    val deviceIdStateView: StateFlow<String> = deviceIdState

    private val deviceNameState = MutableStateFlow("")
    val deviceNameStateView: StateFlow<String> = deviceNameState

    private val servicesState = MutableStateFlow(emptyList<Service>())
    val servicesStateView: StateFlow<List<Service>> = servicesState

    private val pushPermissionState = MutableStateFlow(false)
    val pushPermissionStateView: StateFlow<Boolean> = pushPermissionState

    // Reported as the login method in analytics
    var refreshToken = "refresh_token"

    val userToken: String get() = sharedPreferences.getString("user_token", null)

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
        loginState.value = ResultHolder(LoadingState(false), false)
    }

    fun registerFcmToken(userId: String, token: String) {
        if (userId.isNotEmpty() && token.isNotEmpty() && token != sharedPreferences.getString(
                "firebase_token",
                null
            )
        ) {
            sharedPreferences.putString("firebase_token", token)
            val job = Job()
            CoroutineScope(dispatchersProvider.io + job).launch {
                api.registerFcmToken(userId, sharedPreferences.getString("firebase_token", null))
                job.complete()
            }
        }
    }

    fun fetchFcmToken() {
        val hasNoStoredToken = sharedPreferences.getString("firebase_token", null).isEmpty()
        if (hasNoStoredToken.not()) return registerFcmToken(
            userId = deviceIdStateView.value,
            token = sharedPreferences.getString("firebase_token", null)
        )
        FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
            registerFcmToken(userId = deviceIdStateView.value, token = token)
        }
    }

    suspend fun refreshSession() {
        if (deviceIdStateView.value.isValidId()) {
            api.refreshSession(
                deviceIdStateView.value,
                sharedPreferences.getString("firebase_token", null)
            )
        }
        saveUserToken("")
        localeState.value = User()
        sharedPreferences.clear()
        markLoggedOut(httpCode = -1)
    }

    fun saveRefreshToken(token: String) {
        sharedPreferences.putString("refresh_token", token)
    }

    fun saveUserToken(token: String) {
        if (token.isNotBlank()) {
            val decodeway: AuthServiceUserDTO? = try {
                val body: String =
                    token.split(".")[1]
                val charset = Charset.forName("UTF-8")
                val decodedBytes = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    java.util.Base64.getUrlDecoder().decode(body.toByteArray(charset))
                } else Base64.decode(
                    body.toByteArray(charset),
                    Base64.URL_SAFE
                )
                val bodyStr = String(decodedBytes, charset)
                com.google.gson.j_2().e(AuthServiceUserDTO::class.java, bodyStr) as AuthServiceUserDTO?
            } catch (e: Exception) {
                ug.c_2.a.j(e, e.message ?: "", arrayOf<Any?>(emptyArray<Any?>()))
                null
            }

            localeState.value = User(
                decodeway?.email.orEmpty(),
                decodeway?.avatar.orEmpty(),
                decodeway?.roles?.roomsRole.orEmpty(),
                decodeway?.client.orZero(),
                decodeway?.pendingTermsOfUse.orFalse(),
                decodeway?.locale?.run {
                    when (this) {
                        "und" -> Locale.ENGLISH
                        else -> Locale.forLanguageTag(this)
                    } ?: Locale.getDefault()
                } ?: Locale.getDefault()
            )
        }
        sharedPreferences.putString("user_token", token)
        authTokenInterceptor.userToken = token
    }

    fun updateService(service: Service) {
        if (servicesState.value.any { it.id == service.id }) servicesState.value =
            servicesState.value.map {
                if (it.id == service.id) Service(service.id, service.name, service.url) else it
            }
        else servicesState.value += service
    }

}
