/*
 * Message action for translating one message; its equality, hash and text form depend only on id.
 */
package app.chat.thread

import actions.MessageAction

class TranslateMessage(val id: String) : MessageAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslateMessage) return false

        // Two instances with the same id are equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "TranslateMessage(id=$id)"
    }
}
