package app.attachments

import com.branelor.attachments.AttachmentsBottomSheetDialog
import app.imageeditor.ImageEdit
import base.DispatcherProvider

/**
 * Chooses the description text from whether premium access is available, then shows a confirm
 * dialog whose positive action receives the selected images.
 */
suspend fun AttachmentsBottomSheetDialog.instructionDialogCoroutine(finalImages: List<ImageEdit>) {
    val hasPremiumAccess = this.viewModel.hasPremiumAccess()
    DispatcherProvider.showInstructionDialog(
        fragmentManager = this.childFragmentManager,
        title = requireContext().getString(2132017575),
        description = requireContext().getString(
            if (hasPremiumAccess) {
                2132017712
            } else {
                2132017942
            }
        ),
        positiveButtonText = 2132017181,
        negativeButtonText = 2132017401,
        positiveAction = instructionDialogAction(this, finalImages)
    )
}
