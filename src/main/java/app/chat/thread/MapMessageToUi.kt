/*
 * Converts a stored message entity to its UI model in two steps: first through the domain mapper,
 * then through the UI mapper.
 */
package app.chat.thread

import chatlocal.MessageEntity
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI

internal fun MapMessageToUi(message: MessageEntity, vmRef: MessagesThreadViewModel): MessageUI {
    val domainMsg = vmRef.messageMapper.toMessage(message)
    return vmRef.uiMapper.toMessageUI(domainMsg)
}
