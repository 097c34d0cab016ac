/*
 * Holds the text of one message, keyed by that message's id.
 */
package translation

data class TranslatedMessageContent(
    val messageId: String,
    val content: String,
)
