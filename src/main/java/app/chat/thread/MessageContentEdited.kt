/*
 * Thread event carrying a message id and its new content string.
 */
package app.chat.thread

internal class MessageContentEdited(val messageId: String, val content: String) : ThreadEvent()
