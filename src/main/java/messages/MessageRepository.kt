/*
 * Stores chat messages as JSON strings in a key-value DAO keyed by message id. Gson serializes
 * them on save and parses them back on read, so callers see ChatMessage objects while the DAO
 * holds only text.
 */
package messages

import E4.MessagesDao
import chatdomain.ChatMessage
import com.google.gson.Gson

/**
 * The messages of the open thread as stored on the device: the remote mediator writes the pages it
 * loads here and the thread's paging source reads them back, oldest first.
 */
class MessageRepository(private val dao: MessagesDao) {
    private val gson = Gson()

    fun save(messages: List<ChatMessage>) {
        // One put per message, keyed by its id; an empty list writes nothing.
        for (message in messages) dao.put(message.id, gson.toJson(message))
    }

    /**
     * Every stored message is parsed again on each call; sortedBy is stable, so messages with
     * equal createdAt keep the DAO's order.
     */
    fun messages(): List<ChatMessage> =
        dao.all().map { gson.fromJson(it, ChatMessage::class.java) }.sortedBy { it.createdAt }

    fun message(id: String): ChatMessage? = dao.get(id)?.let { gson.fromJson(it, ChatMessage::class.java) }

    fun remove(id: String) = dao.remove(id)

    /** Forgets every stored message, so the next load starts from the service again. */
    fun clear() = dao.clear()
}
