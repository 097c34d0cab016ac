/*
 * Wraps one private SharedPreferences file. It reads with defaults and writes each value in its
 * own edit. Writes use apply, so they are visible to the getters at once and reach disk in the
 * background.
 */
package common

import android.content.Context
import android.content.SharedPreferences

/** The app's stored settings and session values, kept in one private SharedPreferences file. */
open class SharedPrefs(context: Context) {

    /**
     * The file is opened once, when the instance is constructed.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** The stored boolean under [key], or [defaultValue] when none is stored. */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    /** The stored string under [key]; [defaultValue] when none is stored, and "" when both are null. */
    fun getString(key: String, defaultValue: String?): String =
        preferences.getString(key, defaultValue) ?: ""

    /** Stores [value] under [key]. */
    fun putString(key: String, value: String) {
        // apply does not report a failed disk write to the caller.
        preferences.edit().putString(key, value).apply()
    }

    /** Stores [value] under [key]. */
    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /** Removes every stored value. */
    fun clear() {
        // Removes settings and session values alike, every key in the file.
        preferences.edit().clear().apply()
    }

    companion object {
        /**
         * Stored values live under this file name, so changing it starts with empty settings.
         */
        const val PREFERENCES_NAME = "app_preferences"
    }
}
