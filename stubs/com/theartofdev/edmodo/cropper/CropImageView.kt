// Stand-in for the edmodo image cropper's CropImageView (not served) under the member names R8 left: hands on to its maintained fork served as com.vanniktech:android-image-cropper (com.canhub.cropper).
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

/** The crop view of a layout; [cropper] is the served view it holds, for its listeners and options. */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Only OFF and ON exist here; the edmodo view's Guidelines also has ON_TOUCH.
     */
    enum class Guidelines(val served: com.canhub.cropper.CropImageView.Guidelines) {
        OFF(com.canhub.cropper.CropImageView.Guidelines.OFF),
        ON(com.canhub.cropper.CropImageView.Guidelines.ON),
    }

    val cropper = com.canhub.cropper.CropImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    /** Whether the crop overlay shows. */
    val Q: Boolean get() = cropper.isShowCropOverlay

    /** The crop window's part of the image, or null without an image. */
    val croppedImage: Bitmap? get() = cropper.getCroppedImage()

    fun setShowCropOverlay(show: Boolean) { cropper.isShowCropOverlay = show }

    fun setGuidelines(guidelines: Guidelines) { cropper.guidelines = guidelines.served }

    fun setImageUriAsync(uri: Uri?) = cropper.setImageUriAsync(uri)

    /** rotateImage(degrees). */
    fun e(degrees: Int) = cropper.rotateImage(degrees)

    /** Crops in the background; the result goes to the served view's OnCropImageCompleteListener. */
    fun getCroppedImageAsync() = cropper.croppedImageAsync()
}
