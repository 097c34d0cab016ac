/*
 * Adds string writing to WardPreferences, which supplies the store.
 */
package m9

/** Stored preferences of the ward selection. */
interface MessageQueueHelper : WardPreferences {
    fun putString(key: String, value: String)
}
