/*
 * Sends a message with all staged media and files. The send is logged as a default message type
 * before the request, and the staged selections are cleared afterwards whatever the result.
 */
package app.chat.thread

import chatdomain.SendWithAttachmentsError
import chatdomain.SendWithAttachmentsSuccess
import com.branelor.chat.provider.domain.models.MessageAttachment
import com.branelor.chat.ui.MessagesThreadViewModel
import tracking.MessageSentParams

private suspend fun MessagesThreadViewModel.sendMessageWithAttachments(
    message: String
) {
    val studentId = classSelectionUseCase.selectedClass.value.data.class_id
    val threadId = thread.value?.id ?: ""
    events.trackMessageSent(
        MessageSentParams(
            studentId = studentId,
            threadId = threadId,
            messageType = "MESSAGE_TYPE_DEFAULT"
        )
    )

    // Images come first, then files, and a null list counts as empty.
    val currentStagedMedia =
        selectedMedia.value.orEmpty().plus(selectedFileMedia.value.orEmpty())

    val attachmentsFull =
        currentStagedMedia.map {
            // The file name fills both name fields of MessageAttachment.
            MessageAttachment(it.id, it.fileName, it.fileName, it.mimeType, it.url, it.isFlagged)
        }

    // An empty thread id is passed when no thread is loaded.
    when (val sendResult = chatRepository.sendMessageWithAttachments(
        thread.value?.id ?: "",
        message,
        attachmentsFull,
        threadsEnabled = true
    )) {

        is SendWithAttachmentsError -> {
            handleError()
        }

        SendWithAttachmentsSuccess -> {
            // Only a success marks the thread as existing.
            threadsAvailability.value = ThreadStatus.ExistingThread
        }

        else -> {}
    }

    // This runs after every outcome, including errors and unmatched results, so staged items do
    // not carry over to the next send.
    mutableSelectedMedia.value = emptyList()
    mutableSelectedFileMedia.value = emptyList()
    selectedImage.value = null
}
