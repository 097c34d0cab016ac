/*
 * Emits a TranslationClearEvent carrying the id of a ClearTranslation source's message; any other
 * source type throws ClassCastException.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope

class ThreadIdSender(val model: MessagesThreadViewModel, val source: kg.a_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(TranslationClearEvent((source as ClearTranslation).message.id))
    }
}
