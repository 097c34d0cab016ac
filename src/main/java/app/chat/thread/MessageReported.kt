/*
 * Thread event carrying the reported message as a MessageUI model.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

internal class MessageReported(val message: MessageUI) : ThreadEvent()
