/*
 * Thread event carrying the whole deleted message model, not its id.
 */
package app.chat.thread

import com.branelor.chat.ui.models.MessageUI

internal class MessageDeleted(val message: MessageUI) : ThreadEvent()
