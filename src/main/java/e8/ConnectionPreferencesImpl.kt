/*
 * Forwards each read and write unchanged to the shared preference store, with no caching of its
 * own.
 */
package e8

import app.prefs.PreferenceStore

/** Keeps the connection preferences in the shared preference store. */
class ConnectionPreferencesImpl(private val store: PreferenceStore) : ConnectionPreferences {
    override fun putString(key: String, value: String) = store.putString(key, value)

    override fun getString(key: String): String? = store.getString(key)
}
