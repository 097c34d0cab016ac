/*
 * Chooses between publishing the translation and emitting ErrorEvent by the type of state alone.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope
import result.ResultState

/**
 * Applies one translation result on the main thread: the translated text goes to the screen, a
 * failure shows the screen's error.
 */
class ThreadEntryUpdater(val model: MessagesThreadViewModel, val target: kg.a_2, val state: ResultState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state is ResultState.Success) {
            // The cast throws if target is not a TranslateMessage.
            EmitTranslateRequest(model, target as TranslateMessage, state)
        } else {
            // Every state other than Success ends here, in the error event.
            model.eventFlow.emit(ThreadEvent.ErrorEvent)
        }
    }
}
