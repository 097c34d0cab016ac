/*
 * Pushes the stored long for one key into a producer whenever that key changes; other keys,
 * including null, are ignored.
 */
package app.prefs

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import kotlinx.coroutines.channels.ProducerScope

class PreferenceChangeListener(
    private val key: String,
    private val liveData: ProducerScope<Long>,
    private val preferenceStore: PreferenceStore,
    private val defaultValue: Long,
) : OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, changedKey: String?) {
        if (changedKey == key) {
            // trySend never suspends, so a full or closed channel drops the value.
            liveData.trySend(preferenceStore.sharedPreferences.getLong(key, defaultValue))
        }
    }
}
