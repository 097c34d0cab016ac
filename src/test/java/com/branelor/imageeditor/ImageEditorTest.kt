/*
 * Tests the image editor activity as the attachments sheet starts it for a result, with a photo
 * from the camera or an album image handed in through AttachmentsCallback. editor() reads the
 * intent the sheet launched and builds the activity from it, takePhoto answers the editor's own
 * camera request with a JPEG written to its photo file, and handBack returns the editor's result
 * to the sheet. The tests check that rotate, crop and reset change the image's file, that done
 * waits for a description, and what the sheet then uploads to the classroom folder or leaves empty
 * after a cancel. Every test restores the backend and FileProvider's cache afterwards.
 */
package com.branelor.imageeditor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import app.attachments.AttachmentsCallback
import app.imageeditor.ImageEdit
import backend.BackendStandIn
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.media.SectionScreens
import com.canhub.cropper.BitmapUtils
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The image editor as the attachments sheet opens it (the camera button, or the photo album's
 * images to edit): its tools edit the image, and what it hands back is uploaded by the sheet. The
 * sheet is opened from a form's file question, as the app opens it, or for the classroom folder,
 * whose files it uploads, as AppMappers.showAttachmentsDialog opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageEditorTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    /** Robolectric has no EGL to ask for the GPU's largest texture: the cropper gets a phone's answer. */
    @Before
    fun gpu() = BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").run {
        // Writes 4096 into the static field (hence the null receiver) before each test, so the
        // cropper's decode limits work with a fixed size.
        isAccessible = true
        setInt(null, 4096)
    }

    @After
    fun restore() {
        // Backend answers set by classroomAttachments go back to the seeded ones first.
        screens.restore()
        // FileProvider keeps each authority's roots for the process; every test has a new cache directory
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The attachments sheet as the app opens it: the field trip form's file question, its add button. */
    private fun sheetOfAForm() = screens.formAttachments(screens.openForm()).let { it.requireActivity() as MainActivity to it }

    /** The editor started by the intent the sheet launched last. */
    private fun editor(activity: MainActivity): Pair<Intent, ImageEditorActivity> {
        // The sheet starts the editor for a result; the intent must name ImageEditorActivity.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ImageEditorActivity::class.java.name, started.component?.className)
        // Builds a new editor from that exact intent and runs it to resumed, as the system does
        // after the sheet's launch.
        return started to Robolectric.buildActivity(ImageEditorActivity::class.java, started).setup().get()
    }

    /** Hands the editor's result back to the sheet, as the system does when the editor finishes. */
    private fun handBack(activity: MainActivity, started: Intent, editor: ImageEditorActivity) {
        // The editor must already have called finish before its result is passed on.
        assertTrue(editor.isFinishing)
        // Delivers the editor's result code and data to the sheet's activity against the original
        // request, then idles so the sheet handles it.
        shadowOf(activity).receiveResult(started, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        screens.idle()
    }

    /** Taps the sheet's camera button: the editor opens the camera, which answers with an 80 x 40 photo. */
    private fun takePhoto(activity: MainActivity, dialog: AttachmentsBottomSheetDialog): Pair<Intent, ImageEditorActivity> {
        // A click on deviceBounds starts the editor, which then starts its own camera capture for
        // a result.
        dialog.binding.deviceBounds.performClick()
        val (started, editor) = editor(activity)
        val camera = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // Writes an 80 x 40 JPEG into the file the editor gave the camera, then reports RESULT_OK
        // with no data, as a camera app does.
        jpeg(editor.photoFile, 80, 40)
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null)
        // The editor loads the photo asynchronously; the list holds one image once it is in.
        screens.waitFor("the photo in the editor") { images(editor).size == 1 }
        return started to editor
    }

    private fun jpeg(file: File, width: Int, height: Int) = file.apply {
        // One solid color, compressed at quality 90; the file is returned for chaining.
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff2e7d32.toInt()) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /**
     * The editor's current images; !! fails until the view model has published a list.
     */
    private fun images(editor: ImageEditorActivity) = editor.viewModel.images.value!!

    /**
     * Runs a toolbar menu action by id, as a tap on that item does.
     */
    private fun tool(editor: ImageEditorActivity, id: Int) = editor.binding.toolbar.menu.performIdentifierAction(id, 0)

    /**
     * Decodes the stored image to read its width and height.
     */
    private fun size(file: File) = BitmapFactory.decodeFile(file.path).let { it.width to it.height }

    /**
     * Taps a button of the most recent dialog, which must be an AppCompat AlertDialog, then lets
     * the result run.
     */
    private fun clickDialog(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        screens.idle()
    }

    @Test
    fun takesAPhotoRotatesItDescribesItAndTheSheetUploadsIt() {
        val (activity, dialog) = screens.classroomAttachments()
        val (started, editor) = takePhoto(activity, dialog)

        tool(editor, R.id.menu_flip)
        // Rotating writes a new file whose name starts with edited_ in place of the photo's file.
        screens.waitFor("the rotated photo") { images(editor)[0].imageFile!!.name.startsWith("edited_") }
        val rotated = images(editor)[0].imageFile!!
        // The 80 x 40 photo turned a quarter turn becomes taller than wide, e.g. 40 x 80.
        assertTrue(size(rotated).let { (w, h) -> h > w })
        // the sheet asks for a description of each image: done waits for it
        assertFalse(editor.binding.doneButton.isEnabled)
        editor.binding.imageDescriptionInput.setText("Our class garden")
        // Any description enables done.
        assertTrue(editor.binding.doneButton.isEnabled)
        editor.binding.doneButton.performClick()
        handBack(activity, started, editor)

        // The sheet lists the returned file under its own name once uploaded.
        screens.waitFor("the uploaded photo in the list") { rotated.name in screens.rowTexts(dialog.binding.attachmentsList).flatten() }
        // The last registration in the classroom folder with that file name.
        val registered = backend.get("v1/attachments/classroom").asJsonArray.map { it.asJsonObject }.last { it["file_name"].asString == rotated.name }
        assertEquals("Our class garden", registered["description"].asString)
        // The bytes stored for that id, decoded from base64, must match the edited file byte for
        // byte.
        val bytes = Base64.getDecoder().decode(backend.get("uploads/" + registered["id"].asString).asJsonObject["base64"].asString)
        assertTrue(bytes.contentEquals(rotated.readBytes()))
    }

    @Test
    fun cropsAnAlbumImageAndResetRestoresThePickedOne() {
        val (activity, dialog) = screens.classroomAttachments()
        val picked = jpeg(File(RuntimeEnvironment.getApplication().cacheDir, "garden.jpg"), 80, 40)
        // Hands the sheet one album image as its callback would, with the description Garden beds;
        // the sheet then starts the editor for it.
        AttachmentsCallback(dialog, 0).invoke(listOf(ImageEdit(Uri.fromFile(picked), "Garden beds", true, 0, picked)))
        val (started, editor) = editor(activity)
        // Loaded means the crop view holds that URI and can already produce a cropped bitmap.
        screens.waitFor("the album image in the crop view") { editor.binding.cropImageView.cropper.imageUri == Uri.fromFile(picked) && editor.binding.cropImageView.croppedImage != null }
        assertEquals("Garden beds", editor.binding.imageDescriptionInput.text.toString())

        tool(editor, R.id.menu_rotate)
        // The rotate tool shows the crop actions, while reset stays disabled with nothing changed
        // yet.
        assertTrue(editor.binding.cropActions.isShown)
        assertFalse(editor.binding.toolbar.menu.findItem(R.id.menu_reset).isEnabled)
        // The crop frame becomes the left 40 x 40 square of the 80 x 40 image.
        editor.binding.cropImageView.cropper.cropRect = Rect(0, 0, 40, 40)
        editor.binding.cropApplyButton.performClick()
        screens.waitFor("the cropped image") { images(editor)[0].imageFile != picked }
        // Applying writes a new file exactly 40 x 40.
        assertEquals(40 to 40, size(images(editor)[0].imageFile!!))

        tool(editor, R.id.menu_reset)
        // Reset asks first; its positive button puts back the URI of the image first picked.
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        assertEquals(Uri.fromFile(picked), images(editor)[0].uri)
        editor.binding.doneButton.performClick()
        handBack(activity, started, editor)
        // The sheet uploads the picked file, not the crop, under its own name.
        screens.waitFor("the picked image uploaded") { "garden.jpg" in screens.rowTexts(dialog.binding.attachmentsList).flatten() }
    }

    @Test
    fun leavingAsksFirstAndHandsBackNothing() {
        val (activity, dialog) = sheetOfAForm()
        val (started, editor) = takePhoto(activity, dialog)

        // The toolbar's navigation button is its only ImageButton child.
        val back = screens.rows(editor.binding.toolbar).first { it is ImageButton }
        back.performClick()
        // The negative button of the leave prompt keeps the editor open.
        clickDialog(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(editor.isFinishing)
        back.performClick()
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        // Confirming leaves with RESULT_CANCELED, and the sheet adds nothing to its list.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
        handBack(activity, started, editor)
        assertTrue(screens.rowTexts(dialog.binding.attachmentsList).isEmpty())
    }

    @Test
    fun cancellingTheCameraClosesTheEditor() {
        val (activity, dialog) = screens.classroomAttachments()
        dialog.binding.deviceBounds.performClick()
        val (started, editor) = editor(activity)
        // Cancelling the camera request makes the editor finish with RESULT_CANCELED at once,
        // before any image is shown.
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
        handBack(activity, started, editor)
        assertTrue(screens.rowTexts(dialog.binding.attachmentsList).isEmpty())
        // Nothing was registered in the classroom folder, which classroomAttachments had set to
        // empty.
        assertEquals(0, backend.get("v1/attachments/classroom").asJsonArray.size())
    }
}
