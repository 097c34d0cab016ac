/*
 * Emits MessageReported for the message of a ReportMessage source; any other source type throws
 * ClassCastException.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class ThreadStatusSender(val model: MessagesThreadViewModel, val source: kg.a_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(MessageReported((source as ReportMessage).message))
    }
}
