/*
 * Posts a TranslationReadyEvent for the requested message on the view model's event flow, carrying
 * the translated text from the result state.
 */
package app.chat.thread

import translation.TranslatedMessageContent
import com.branelor.chat.ui.MessagesThreadViewModel
import result.ResultState

internal suspend fun EmitTranslateRequest(
    vm: MessagesThreadViewModel,
    req: TranslateMessage,
    state: ResultState
) {
    // A null result value gives empty content, while a non-null value of another type fails the
    // cast and throws.
    vm.eventFlow.emit(
        ThreadEvent.TranslationReadyEvent(
            messageId = req.messageId,
            content = (state.value as TranslatedMessageContent?)?.content ?: "",
        )
    )
}
