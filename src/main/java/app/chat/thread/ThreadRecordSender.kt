/*
 * Emits a MessageFailedEvent for the message of a MarkMessageFailed source; any other source type
 * throws ClassCastException.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class ThreadRecordSender(val model: MessagesThreadViewModel, val source: kg.a_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(MessageFailedEvent((source as MarkMessageFailed).message))
    }
}
