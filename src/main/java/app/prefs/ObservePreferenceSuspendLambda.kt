/*
 * Feeds a producer the long stored under a key, through a change listener plus one initial read.
 */
package app.prefs

import com.google.android.gms.internal.measurement.l1_2
import kotlinx.coroutines.channels.ProducerScope

/**
 * 发送 key 的当前值及之后的每次变化，直到通道关闭
 */
suspend fun ProducerScope<Long>.observePreference(
    preferenceStore: PreferenceStore,
    key: String,
    defaultValue: Long,
) {
    val listener = PreferenceChangeListener(
        key,
        this,
        preferenceStore,
        defaultValue
    )
    // Registering before reading means a change landing between the two is still sent, not lost.
    preferenceStore.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    trySend(
        preferenceStore.sharedPreferences.getLong(key, defaultValue),
    )
    l1_2.f(this) {
        preferenceStore.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
