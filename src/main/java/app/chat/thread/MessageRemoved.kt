/*
 * Thread event carrying only a message id, unlike MessageDeleted's full model.
 */
package app.chat.thread

internal class MessageRemoved(val messageId: String) : ThreadEvent()
