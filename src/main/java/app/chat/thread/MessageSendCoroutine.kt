/*
 * Emits a fixed ResultHolder code with false on the view model's resultState when launched as a
 * coroutine block.
 */
package app.chat.thread

import com.branelor.chat.ui.MessagesThreadViewModel
import kotlinx.coroutines.CoroutineScope
import result.ResultHolder

class MessageSendCoroutine(private val viewModel: MessagesThreadViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    viewModel.resultState.emit(ResultHolder(2132017279, false))
  }
}
