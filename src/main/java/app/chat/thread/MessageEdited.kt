/*
 * Thread event carrying the full edited message as a MessageUI.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

internal class MessageEdited(val message: MessageUI) : ThreadEvent()
