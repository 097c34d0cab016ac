/*
 * Handles values from the report screen by a mode fixed at construction: mode 0 takes a Boolean
 * loading flag, mode 1 takes report events, and any other mode takes a Boolean for the button's
 * enabled state.
 */
package app.chat.thread

import utils.DimensionUtils
import com.branelor.chat.R
import com.branelor.chat.ui.ReportMessageFragment
import kotlin.jvm.internal.Lambda

internal class ReportMessageObserver(private val fragment: ReportMessageFragment, private val mode: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Each branch casts p1 to the type its mode expects; a value of another type, or null, throws.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val isLoading = p1 as Boolean
                updateState(isLoading)
            }
            1 -> {
                val state = p1 as ReportEvent
                when (state) {
                    is MessageIdAction -> {
                        // On success, navigates back with the screen's thread and reportSuccess
                        // true; the three id arguments stay null.
                        fragment.messagesViewModel.postAction(
                            ActionReportMessageFragmentToMessagesThreadFragment(
                                fragment.args.thread,
                                true
                            )
                        )
                    }
                    ReportEvent.ReportFailure -> {
                        DimensionUtils.showSnackbar(
                            fragment.binding.root,
                            fragment.getString(R.string.message_something_went_wrong), true
                        )
                    }
                    else -> {}
                }
            }
            else -> {
                val isLoading = p1 as Boolean
                updateState(isLoading)
            }
        }
    }

    /**
     * Mode 1 never calls this; mode 0 picks the button text, and other modes set isEnabled
     * directly from the flag.
     */
    private fun updateState(isLoading: Boolean) {
        when (mode) {
            0 -> {
                val state = isLoading
                if (state) {
                    fragment.binding.reportButton.text = fragment.getString(R.string.loadind)
                } else {
                    fragment.binding.reportButton.text = fragment.getString(R.string.report_message)
                }
            }
            else -> {
                fragment.binding.reportButton.isEnabled = isLoading
            }
        }
    }
}
