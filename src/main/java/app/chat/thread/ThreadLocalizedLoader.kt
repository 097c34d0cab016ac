/*
 * Requests a translation of a TranslateMessage source's message into the device's default language
 * and collects the resulting flow with ThreadEntryLoader.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

class ThreadLocalizedLoader(val model: MessagesThreadViewModel, val source: kg.a_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var languageCode = model.messagesThreadRepository.translateMessage((source as TranslateMessage).messageId, Locale.getDefault().getLanguage())
        // collectLatest cancels work on an older result when a newer one arrives.
        languageCode.collectLatest(ThreadEntryLoader(model, source))
    }
}
