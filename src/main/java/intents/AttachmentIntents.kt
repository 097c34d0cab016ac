/*
 * Gathers the attachment screens' helpers in one object. The null-safe readers turn a missing flag
 * into false. createIntent packs the editor's options into extras under the key constants.
 * adaptFlow moves a flow's upstream work onto the IO dispatcher.
 */
package intents

import android.content.Intent
import androidx.fragment.app.Fragment
import app.imageeditor.ImageEdit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Small helpers shared by the attachments sheet, sign-in and settings: null-safe flag reads, the
 * intent that opens the image editor, and moving a use case's flow off the main thread.
 */
object AttachmentIntents {

    /** Extra keys the image editor reads from the intent built by [createIntent]. */
    const val EXTRA_IMAGES = "images"
    /**
     * The editor must read these keys back with the same names and types: booleans, an int for the
     * maximum, and a parcelable list.
     */
    const val EXTRA_EDIT_IMAGES = "edit_images"
    const val EXTRA_CAMERA = "is_camera"
    const val EXTRA_PICK_IMAGES = "pick_images"
    /**
     * Sent as an int; createIntent does not check it against the size of the images list.
     */
    const val EXTRA_MAX_IMAGES = "max_images"
    const val EXTRA_ALT_DESCRIPTION_REQUIRED = "alt_description_required"

    /** The image editor screen; named here so this helper does not depend on its class. */
    private const val IMAGE_EDITOR_ACTIVITY = "com.branelor.imageeditor.ImageEditorActivity"

    /**
     * Null reads as false, so a missing flag never turns a feature on.
     */
    @JvmStatic
    fun booleanOrFalse(value: Boolean?): Boolean = value ?: false

    /**
     * Treats null the same way as booleanOrFalse.
     */
    @JvmStatic
    fun unreadOrFalse(value: Boolean?): Boolean = value ?: false

    /**
     * Treats null the same way as the two readers above.
     */
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    /**
     * Gives the same result as orFalse; only true gives true.
     */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /**
     * The intent that opens the image editor: either to edit [images] already picked
     * ([editImages]), or to pick from the gallery ([pickImages]) or take a photo ([camera]).
     */
    @JvmStatic
    fun createIntent(
        fragment: Fragment,
        editImages: Boolean,
        pickImages: Boolean,
        camera: Boolean,
        images: ArrayList<ImageEdit>,
        maxImages: Int,
        altDescriptionRequired: Boolean
    ): Intent =
        Intent().setClassName(fragment.requireContext(), IMAGE_EDITOR_ACTIVITY)
            .putParcelableArrayListExtra(EXTRA_IMAGES, images)
            .putExtra(EXTRA_EDIT_IMAGES, editImages)
            .putExtra(EXTRA_CAMERA, camera)
            .putExtra(EXTRA_PICK_IMAGES, pickImages)
            .putExtra(EXTRA_MAX_IMAGES, maxImages)
            .putExtra(EXTRA_ALT_DESCRIPTION_REQUIRED, altDescriptionRequired)

    /** Runs the upstream of [flow] on the IO dispatcher. */
    @JvmStatic
    fun <T> adaptFlow(flow: Flow<T>): Flow<T> = flow.flowOn(Dispatchers.IO)
}
