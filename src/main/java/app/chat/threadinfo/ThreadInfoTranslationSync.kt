/*
 * Saves the translate switch for the signed-in user in the current thread, using an empty id if
 * none is set; event must be a ThreadInfoCheckedEvent.
 */
package app.chat.threadinfo

import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

class ThreadInfoTranslationSync(
    private val viewModel: ThreadInfoViewModel,
    private val event: ThreadInfoEvent
) {
    suspend fun invoke() {
        this.viewModel.setChatTranslationUseCase(
            (this.viewModel.state.value.threadId ?: ""),
            (this.viewModel.currentUserProvider.currentUser().value.id),
            ((this.event as ThreadInfoCheckedEvent).isChecked)
        )
    }
}
