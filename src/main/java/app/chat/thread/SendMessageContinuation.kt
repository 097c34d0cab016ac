/*
 * Sends a text message. It saves a status-1 copy, logs the send for analytics, then sends it and
 * calls handleError on a failure result.
 */
package app.chat.thread

import chatdomain.SendMessageFailure
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.MessageUI
import tracking.MessageSentParams

private suspend fun MessagesThreadViewModel.sendMessage(
    message: MessageUI
) {
    // The saved and sent copy carries status 1, while the tracked message type comes from the
    // message passed in.
    val messageUi = message.copy(status = 1)
    val domainMessage = threadMappers.toMessage(messageUi)
    messagesThreadRepository.saveMessage(domainMessage)
    val studentId = classSelectionUseCase.selectedClass.value.data.class_id
    val threadId = thread.value?.id ?: ""
    events.trackMessageSent(MessageSentParams(studentId, threadId, message.messageType.name))
    val result = sendMessageUseCase.sendMessage(domainMessage, true)
    if (result is SendMessageFailure) {
        handleError()
    }
}
