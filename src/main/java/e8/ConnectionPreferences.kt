package e8

/** Stored preferences of the current connection. */
interface ConnectionPreferences {
    fun putString(key: String, value: String)
}
