/*
 * Reads and writes connection settings as strings under string keys.
 */
package e8

/** Stored preferences of the current connection. */
interface ConnectionPreferences {
    fun putString(key: String, value: String)

    /** The string stored under [key], or null when none is. */
    fun getString(key: String): String?
}
