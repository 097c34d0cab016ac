/*
 * Passes the sheet's sections, the selected items and the changed flag to syncSubscriptions, then
 * shows the outcome in the bottom sheet. Success dismisses the sheet and may show a message on the
 * root view, Error keeps the sheet open with an error, and other states change nothing.
 */
package app.main.events

import app.ui.showMessage
import app.util.isPositiveOrNull
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.jvm.internal.Ref
import result.ResultState

/**
 * Syncs the selected subscriptions and shows the result in [dialog].
 */
internal class SelectionSheetCollector(
    private val activity: MainActivity,
    private val sections: List<*>,
    private val selectedItems: List<*>,
    private val changed: Ref.BooleanRef,
    private val dialog: SelectionBottomSheetDialog,
) {
    suspend fun collect() {
        val currentData = activity.mainViewModel.syncSubscriptions(sections, selectedItems, changed.element)
        when (currentData) {
            is ResultState.Success -> {
                // The success payload is read as a Number and converted to an Int message id,
                // which is shown only when isPositiveOrNull holds for it.
                val message = (currentData.success as Number).toInt()
                dialog.dismiss()
                if (message.isPositiveOrNull()) {
                    activity.binding.root.showMessage(message)
                }
            }
            is ResultState.Error -> {
                // The sheet stays open, and the error payload is passed as a nullable Int next to
                // the generic error text.
                dialog.showError(
                    activity.getString(R.string.error_message),
                    currentData.success as Int?,
                )
            }
            else -> {}
        }
    }
}
