/*
 * Keeps messages as JSON strings keyed by id; get answers null for an unknown id.
 */
package E4

/** Data access for the stored messages: JSON rows keyed by the message id, in insertion order. */
interface MessagesDao {
    fun put(id: String, json: String)
    fun get(id: String): String?
    fun all(): List<String>
    fun remove(id: String)
    fun clear()
}
