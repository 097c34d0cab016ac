/*
 * Emits the single ErrorEvent object on the view model's event stream, taking no input from a
 * source.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class ThreadPolicySender(val model: MessagesThreadViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(ErrorEvent)
    }
}
