package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog

/** Updates the enabled state of the dialog's action views from the button state. */
class ButtonStateUpdater(
  private val dialog: AttachmentsBottomSheetDialog
) {

    suspend operator fun invoke(uiState: ButtonState) {
        // Each action view is disabled while busy is true.
        dialog.binding.addButton.isEnabled = !uiState.busy
        dialog.binding.cancelButton.isEnabled = !uiState.busy
        dialog.binding.pickButton.isEnabled = !uiState.busy
        dialog.binding.backButton.isEnabled = !uiState.busy
        // This write comes last, so pickButton's final state depends on both disableAdding and
        // busy.
        dialog.binding.pickButton.isEnabled = !uiState.busy && !uiState.disableAdding
    }
}
