/*
 * Stores each new push token and tries to register it with the backend. Two preference keys record
 * the latest token and the one the backend last accepted.
 */
package repository

import android.content.Context
import android.provider.Settings
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import preferences.Preferences
import timber.log.Timber

/**
 * Keeps the device's push token: stores each new token, then registers it with the backend. A
 * token that fails to register stays stored with no "sent" mark.
 */
class PushTokenRepository @Inject constructor(
    private val api: PushTokenApi,
    private val preferences: Preferences,
) {

    suspend fun registerNewToken(context: Context, pushToken: String) {
        preferences.putString(KEY_PUSH_TOKEN, pushToken)
        // The sent mark is cleared before the call. A failed or cancelled registration therefore
        // leaves the new token marked unsent.
        preferences.putString(KEY_SENT_TOKEN, null)
        // A null ANDROID_ID is sent as an empty device id.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        try {
            api.registerPushToken(PushTokenRequest(token = pushToken, deviceId = deviceId))
            // This is reached only when the call returned without throwing.
            preferences.putString(KEY_SENT_TOKEN, pushToken)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops, while other failures are only
            // logged.
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Push token registration failed")
        }
    }

    companion object {
        const val KEY_PUSH_TOKEN = "firebase_token"
        const val KEY_SENT_TOKEN = "push_token_sent"
    }
}
