/*
 * Loads the one thread matching the current class, the current user and the given recipients, then
 * applies the outcome to the view model. A found thread clears loading, is mapped to its UI form,
 * is stored along with its translation settings, and triggers a scroll event. When no thread
 * exists, loading is set and an empty placeholder thread is stored. A failure, or a found result
 * with a null thread, emits the same generic non-network error.
 */
package app.chat.thread

import chatrepository.ThreadFailure
import chatrepository.ThreadFound
import chatrepository.ThreadNotFound
import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import result.ResultHolder

internal suspend fun LoadThreadCoroutine(
    viewModel: MessagesThreadViewModel,
    recipients: List<RecipientUI>
) {
    val currentClassId = viewModel.classSelectionState.currentClass.value.value.id

    when (val result = viewModel.threadRepository.getSingleThread(
            currentClassId,
            viewModel.currentUser().id,
            recipients
        )
    ) {
        is ThreadFound -> {
            val thread = result.thread
            if (thread != null) {
                // Loading is cleared on both the LiveData and the flow, so observers of either one
                // see the change.
                viewModel.loadingLiveData.value = false
                viewModel.loadingFlow.emit(false)
                val threadUI = viewModel.uiMapper.toThreadUI(thread)
                viewModel.setThread(threadUI)
                viewModel.setTranslateMessages(threadUI.id, threadUI.translateMessages)
                // The scroll event goes out last, after the thread and its translation settings
                // are set.
                viewModel.eventFlow.emit(ThreadEvent.ScrollEvent)
            } else {
                viewModel.errorMessages.emit(
                    ResultHolder(R.string.error_there_was_an_error_please_try_again_later, isNetwork = false)
                )
            }
        }

        is ThreadFailure -> {
            viewModel.errorMessages.emit(
                ResultHolder(R.string.error_there_was_an_error_please_try_again_later, isNetwork = false)
            )
        }

        ThreadNotFound -> {
            viewModel.loadingFlow.emit(true)
            viewModel.setThread(ThreadUI("", emptyList()))
        }

        else -> {}
    }
}
