/*
 * Receives each ResultState from a flow and runs a ThreadEntryUpdater, built from that state, the
 * view model and the original source, inside the main dispatcher.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import result.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThreadEntryLoader(val model: MessagesThreadViewModel, val target: kg.a_2) : suspend (ResultState) -> Unit {
    // Hands every collected result to the main thread
    override suspend fun invoke(state: ResultState) {
        withContext(Dispatchers.Main, ThreadEntryUpdater(model, target, state))
    }
}
