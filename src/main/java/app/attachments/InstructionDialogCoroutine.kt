/*
 * Shows an instruction dialog in the child fragment manager, with a description that depends on
 * whether the view model reports premium access. The positive button runs instructionDialogAction
 * for this dialog and the given images.
 */
package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.imageeditor.ImageEdit
import base.DispatcherProvider
import com.branelor.app.R

suspend fun AttachmentsBottomSheetDialog.instructionDialogCoroutine(finalImages: List<ImageEdit>) {
    // Queried first so that the description string can be picked before the dialog is built.
    val hasPremiumAccess = this.viewModel.hasPremiumAccess()
    DispatcherProvider.showInstructionDialog(
        fragmentManager = this.childFragmentManager,
        title = requireContext().getString(R.string.attachments_photos_title),
        description = requireContext().getString(
            if (hasPremiumAccess) {
                R.string.attachments_photos_premium
            } else {
                R.string.attachments_photos_basic
            }
        ),
        positiveButtonText = R.string.attachments_continue,
        negativeButtonText = R.string.attachments_not_now,
        positiveAction = instructionDialogAction(this, finalImages)
    )
}
