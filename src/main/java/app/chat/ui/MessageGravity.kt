/*
 * Two sides only: every message sits at either START or END.
 */
package app.chat.ui

/** The side of the thread a message sits on: START for received messages, END for the user's own. */
enum class MessageGravity {
    START,
    END,
}
