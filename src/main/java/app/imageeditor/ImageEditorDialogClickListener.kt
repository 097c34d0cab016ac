/*
 * Dialog button handler for the image editor. Kind 0 dismisses the dialog and closes the editor
 * with RESULT_CANCELED and an empty intent. Any other kind resets the image at the view model's
 * current position, or at position 0 when none is set.
 */
package app.imageeditor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.branelor.imageeditor.ImageEditorActivity

class ImageEditorDialogClickListener(
    private val activity: ImageEditorActivity,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                activity.setResult(Activity.RESULT_CANCELED, Intent())
                activity.finish()
            }
            else -> activity.viewModel.resetImage(
                activity.viewModel.currentPosition.value ?: 0
            )
        }
    }
}
