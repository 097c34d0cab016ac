package v8

import app.prefs.PreferenceStore

/** Stored preferences of the signed-in user. */
class UserPreferences(private val store: PreferenceStore) {
    fun putString(key: String, value: String) = store.putString(key, value)
}
