/*
 * Thread event that carries one message id and also serves as a report event.
 */
package app.chat.thread

class MessageIdAction(val messageId: String) : ThreadEvent(), ReportEvent
