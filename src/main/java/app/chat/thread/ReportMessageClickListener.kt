/*
 * Handles the two buttons on the report screen. Mode 0 submits a report with the typed reason, and
 * any other mode navigates back.
 */
package app.chat.thread

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.ReportMessageFragment
import extensions.isTrue
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ReportMessageClickListener(val fragment: ReportMessageFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> fragment.run {
                messagesViewModel.run {
                    fragment.reportState.apply {
                        fragment.binding.reasonInput.text.toString().let { reason ->
                            // Ignore the click while a report is already being sent
                            if (!isReportLoading.value.isTrue) {
                                // Set before the request starts so that a second click during the
                                // send is ignored.
                                reportLoading.value = true
                                // Each state the repository emits goes to reportMessageState.
                                // Collection runs in the view model's scope, so it continues if
                                // this screen closes.
                                messagesThreadRepository.reportMessage(messageId, reason, reasonType)
                                    .onEach { reportMessageState(messageId, it) }
                                    .launchIn(viewModelScope)
                            }
                        }
                    }
                }
            }
            else -> fragment.run {
                findNavController().navigateUp()
            }
        }
    }
}
