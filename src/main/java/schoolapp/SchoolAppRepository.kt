/*
 * Turns the stored current-school id into a live flow by listening for SharedPreferences changes.
 * It also keeps per-permission "already asked" flags in the same preferences.
 */
package schoolapp

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import preferences.SharedPreferencesManager
import school.CurrentSchoolUseCase

/** The school's app settings, kept in the shared preferences. */
class SchoolAppRepository(@JvmField val preferences: SharedPreferencesManager) {

    /** The id of the school the app shows (0 when none is chosen), sent again on each change. */
    fun observeSchoolApp(): Flow<Long> = callbackFlow {
        val key = CurrentSchoolUseCase.CURRENT_SCHOOL_KEY
        // The current value is sent first, so a collector gets a value before any change happens.
        trySend(preferences.getLong(key, 0L))
        // The listener fires for every key, and only changes to the school key are forwarded.
        // distinctUntilChanged drops re-sends of an unchanged id.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key) trySend(preferences.getLong(key, 0L))
        }
        preferences.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering when the flow closes stops change delivery once collection ends.
        awaitClose { preferences.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    /** The school the app shows, as [observeSchoolApp] sends it: the screens reload on each change. */
    val appState: Flow<Long> get() = observeSchoolApp()

    /** Whether [permission] was asked for before ([onPermissionRequested]), so a second prompt is due. */
    fun shouldShowPermissionRationale(permission: String): Boolean = preferences.getBoolean(PERMISSION_ASKED + permission, false)

    /**
     * Stores true under the prefix followed by the permission name, one key per permission.
     */
    fun onPermissionRequested(permission: String) = preferences.putValue(PERMISSION_ASKED + permission, true)

    private companion object {
        const val PERMISSION_ASKED = "permission_asked_"
    }
}
