/*
 * Shows a status event to the user: both SuccessMessage and ErrorMessage show a message on the
 * activity's decor view, call setLoading(true) and refresh the buttons. They differ in the error
 * flag, the size value and which view-model state they write.
 */
package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

/** Shows the message of a status event and updates the dialog accordingly. */
class ShowStatusCollector(
  private val dialog: AttachmentsBottomSheetDialog
) {

    suspend operator fun invoke(updateStatus: ShowEvent) {
        // Any other ShowEvent subtype has no effect.
        when (updateStatus) {
            is SuccessMessage -> {
                // With no activity or window the message is skipped, but the remaining steps still
                // run.
                dialog.activity?.window?.decorView?.let {
                    DimensionUtils.showMessage(
                        it, updateStatus.message, false, 14
                    )
                }
                // The status label gets the view model's current errorMessage, not the success
                // message.
                dialog.binding.status.text = dialog.viewModel().errorMessage.value
                dialog.setLoading(true)
                dialog.refreshButtons()
            }
            is ErrorMessage -> {
                dialog.activity?.window?.decorView?.let {

                    DimensionUtils.showMessage(
                        it, updateStatus.message, true, 12
                    )
                }
                dialog.setLoading(true)
                // ErrorMessage carries a string resource id, which is resolved to text here before
                // it is stored in result.
                dialog.viewModel().result.value =
                    (dialog.resources.getString(updateStatus.message))
                dialog.refreshButtons()
            }
        }

    }
}
