/*
 * Thread event carrying the opened message as a MessageUI model.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

internal class MessageOpened(val message: MessageUI) : ThreadEvent()
