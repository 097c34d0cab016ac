/*
 * Implements the helper by passing each write straight to the injected store.
 */
package m9

import app.prefs.PreferenceStore

/** Keeps the ward selection's preferences in the shared preference store. */
class MessageQueueHelperImpl(override val preferenceStore: PreferenceStore) : MessageQueueHelper {
    /**
     * The key and value go through unchanged.
     */
    override fun putString(key: String, value: String) = preferenceStore.putString(key, value)
}
