/*
 * Reacts to view model events: only ThreadInfoRefreshEvent is handled, opening the attachments
 * screen for the current thread, or with an empty id if none is set.
 */
package app.chat.threadinfo

import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class ThreadInfoNavigator(
    private val fragment: ThreadInfoFragment
) {
    fun onEvent(event: Any) {
        if (event == ThreadInfoRefreshEvent) {
            val navController = this.fragment.findNavController()
            val threadId = this.fragment.viewModel.state.value.threadId ?: ""
            navController.navigate(ThreadInfoToAttachmentsAction(threadId))
        }
    }
}
