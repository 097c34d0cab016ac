/*
 * Reads and writes nullable strings in a private SharedPreferences file that is opened once when
 * the class is built.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/** The app's key-value settings, kept in its "app_preferences" SharedPreferences file. */
class Preferences @Inject constructor(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /**
     * Without a stored value, this returns defaultValue, which is null unless given.
     */
    fun getString(key: String, defaultValue: String? = null): String? =
        sharedPreferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        // apply() commits in memory at once and writes to disk in the background, so a later
        // getString already sees the value.
        sharedPreferences.edit().putString(key, value).apply()
    }
}
