/*
 * Extends SharedPrefs with long values, a boolean alias and a search flag, all kept in the
 * "app_preferences" file. That file is the one Preferences opens, so both classes see each other's
 * values.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import common.SharedPrefs

/**
 * The app's settings kept on the device (view mode, accepted terms, current school, ...), in one
 * SharedPreferences file; reads and writes strings and booleans as [SharedPrefs] does.
 */
open class SharedPreferencesManager(context: Context) : SharedPrefs(context) {
    /**
     * Opened once when the instance is created and shared by every long read and write.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** Stores the flag [value] under [key]; the same as [putBoolean]. */
    fun putValue(key: String, value: Boolean) = putBoolean(key, value)

    fun getLong(key: String, defaultValue: Long): Long =
        sharedPreferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        // Written with apply(), so the write returns before the value reaches disk.
        sharedPreferences.edit().putLong(key, value).apply()
    }

    /** Whether search is turned off on this device (the documents screen then hides its search). */
    fun isSearchDisabled(): Boolean = getBoolean(SEARCH_DISABLED, false)

    companion object {
        const val PREFERENCES_NAME = "app_preferences"
        const val SEARCH_DISABLED = "search_disabled"
    }
}
