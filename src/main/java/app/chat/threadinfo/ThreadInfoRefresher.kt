/*
 * Emits ThreadInfoRefreshEvent into the view model's events, the event ThreadInfoNavigator turns
 * into attachment navigation.
 */
package app.chat.threadinfo

import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

class ThreadInfoRefresher(
    private val viewModel: ThreadInfoViewModel
) {
    suspend fun invoke() {
        this.viewModel.events.emit(ThreadInfoRefreshEvent)
    }
}
