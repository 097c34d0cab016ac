/*
 * Toolbar click handler whose kind picks the action. Kind 0 acts only when cropImageView.Q is
 * true: it clears isCropping, hides the overlay and requests an asynchronous crop. Kind 1 leaves
 * crop mode without cropping and turns the guidelines off. Kind 2 forwards to onNavigationClick.
 * Any other value returns the images and finishes.
 */
package app.imageeditor

import android.app.Activity
import android.content.Intent
import android.view.View
import com.branelor.imageeditor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.Serializable

class ImageEditorToolbarClickListener(
    private val activity: ImageEditorActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (activity.binding.cropImageView.Q) {
                    activity.viewModel.isCropping.value = false
                    activity.binding.cropImageView.setShowCropOverlay(false)
                    activity.binding.cropImageView.getCroppedImageAsync()
                }
            }
            1 -> {
                activity.viewModel.isCropping.value = false
                activity.binding.cropImageView.setShowCropOverlay(false)
                activity.binding.cropImageView.setGuidelines(CropImageView.Guidelines.OFF)
            }
            2 -> activity.onNavigationClick()
            else -> {
                // The list goes back under the images key with RESULT_OK, the same key
                // ImageEditorLambda uses when it finishes.
                val intent = Intent()
                intent.putExtra(
                    "images",
                    activity.viewModel.images.value as Serializable?
                )
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
