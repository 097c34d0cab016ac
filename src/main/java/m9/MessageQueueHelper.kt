package m9

/** Stored preferences of the ward selection. */
interface MessageQueueHelper {
    fun putString(key: String, value: String)
}
