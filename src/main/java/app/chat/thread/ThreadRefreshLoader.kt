/*
 * Emits the LoadingEvent object on the view model's event stream; it reads nothing from a source.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class ThreadRefreshLoader(val model: MessagesThreadViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(LoadingEvent)
    }
}
