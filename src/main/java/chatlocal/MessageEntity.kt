/*
 * Turns a stored row back into a chat message by parsing its JSON with one shared Gson; the row's
 * id is not read when mapping.
 */
package chatlocal

import chatdomain.ChatMessage
import com.google.gson.Gson

/** A message as the device stores it (a row of E4.MessagesDao): its [id] and the message as JSON. */
data class MessageEntity(val id: String, val json: String)

/** Reads a stored message back as the app's chat message. */
object MessageEntityMapper {
    private val gson = Gson()

    fun toMessage(entity: MessageEntity): ChatMessage = gson.fromJson(entity.json, ChatMessage::class.java)
}
