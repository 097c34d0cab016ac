/*
 * Emits the generic something-went-wrong string to errorMessage.
 */
package app.chat.thread

import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadViewModel
import result.ResultHolder

private suspend fun MessagesThreadViewModel.showError() {
    errorMessage.emit(
        ResultHolder(R.string.something_went_wrong, false)
    )
}
