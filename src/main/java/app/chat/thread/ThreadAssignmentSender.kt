/*
 * Emits a MessageOpened event for the message of an OpenMessage source; a source of any other type
 * throws ClassCastException.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class ThreadAssignmentSender(val model: MessagesThreadViewModel, val source: kg.a_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(MessageOpened((source as OpenMessage).message))
    }
}
