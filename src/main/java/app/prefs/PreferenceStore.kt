package app.prefs

import android.content.SharedPreferences

class PreferenceStore(val sharedPreferences: SharedPreferences) {
    /**
     * apply() writes asynchronously and returns at once, so a failed disk write is not reported
     * here.
     */
    fun putString(key: String, value: String) {
        sharedPreferences.edit()
            .putString(key, value)
            .apply()
    }

    /** The string stored under [key], or null when none is. */
    fun getString(key: String): String? = sharedPreferences.getString(key, null)

    /** The stored settings; this store itself, whose [sharedPreferences] hold them. */
    val settings: PreferenceStore
        get() = this

    /**
     * Keeps the credentials of a single sign-on: the access token under "user_token" (where the
     * auth repository reads the session token), the refresh token under "refresh_token".
     */
    fun saveCredentials(
        clientId: Int,
        accessToken: String,
        expiresIn: Long,
        refreshToken: String,
        idToken: String,
    ) {
        sharedPreferences.edit()
            .putInt("client_id", clientId)
            .putString("user_token", accessToken)
            .putLong("expires_at", System.currentTimeMillis() + expiresIn * 1000L)
            .putString("refresh_token", refreshToken)
            .putString("id_token", idToken)
            .apply()
    }
}
