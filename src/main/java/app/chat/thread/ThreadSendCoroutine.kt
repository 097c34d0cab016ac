/*
 * Finds or creates a thread for the selected recipients in the current class, then sends the typed
 * text into it. Any repository result other than a ThreadResult ends sending with no thread
 * change. On success it updates sending and loading state, logs analytics, switches the view model
 * to the new thread and loads it before sending.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.pririlor.provider.wardsselection.model.UserSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import params.SentMessageParams
import result.ThreadResult

class ThreadSendCoroutine(private val viewModel: MessagesThreadViewModel, private val text: String?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val selected = viewModel.recipients.value
    val ids = selected.map { it.userId }
    val classId = (viewModel.classSelection.selected.value.value as UserSelection).id
    val result2 = viewModel.threadRepository.fetch(classId, ids)
    if (result2 !is ThreadResult) {
      viewModel.finishSending()
      return
    }
    viewModel.sendingState.postValue(true)
    viewModel.loadingState.emit(false)
    val thread: ThreadUI = viewModel.mapper.toThreadUI(result2.thread)
    val currentClassId = (viewModel.classSelection.selected.value.value as UserSelection).id
    // The participant count comes from selectedRecipients, while the thread lookup used the ids
    // from recipients.
    val participants = viewModel.selectedRecipients.value.size.toString()
    viewModel.analytics.logSentMessage(SentMessageParams(currentClassId, participants))
    viewModel.setCurrentThread(thread)
    viewModel.loadThread(thread.id, thread.translateMessages)
    // give the new thread a moment before the text is sent into it
    delay(500L)
    viewModel.sendMessage(text)
  }
}
