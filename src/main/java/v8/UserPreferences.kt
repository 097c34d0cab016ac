/*
 * Keeps string preferences by key and derives two values from them. The device id is generated as
 * a random UUID on its first read and stored, so later reads return the same id; the push token is
 * read as stored.
 */
package v8

import app.prefs.PreferenceStore
import java.util.UUID

/** Stored preferences of the signed-in user. */
class UserPreferences(private val store: PreferenceStore) {
    fun putString(key: String, value: String) = store.putString(key, value)

    /** The string stored under [key], or null when none is. */
    fun getString(key: String): String? = store.getString(key)

    /** This installation's device id: made once, on first use, and kept from then on. */
    val deviceId: String
        get() = getString(DEVICE_ID_KEY)?.takeIf { it.isNotEmpty() }
            ?: UUID.randomUUID().toString().also { putString(DEVICE_ID_KEY, it) }

    /** The push token the device receives notifications on; empty until one is saved. */
    val pushToken: String
        get() = getString(PUSH_TOKEN_KEY).orEmpty()

    companion object {
        // Writing another value under this key changes the id that deviceId returns.
        const val DEVICE_ID_KEY = "device_id"
        const val PUSH_TOKEN_KEY = "firebase_token"
    }
}
