/*
 * A base interface that only exposes the preference store.
 */
package m9

import app.prefs.PreferenceStore

/** Stored preferences of the ward selection, kept in [preferenceStore]. */
interface WardPreferences {
    val preferenceStore: PreferenceStore
}
