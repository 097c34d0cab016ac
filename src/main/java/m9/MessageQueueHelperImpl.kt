package m9

import app.prefs.PreferenceStore

/** Keeps the ward selection's preferences in the shared preference store. */
class MessageQueueHelperImpl(private val store: PreferenceStore) : MessageQueueHelper {
    override fun putString(key: String, value: String) = store.putString(key, value)
}
