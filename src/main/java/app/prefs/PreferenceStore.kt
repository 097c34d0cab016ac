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
}
