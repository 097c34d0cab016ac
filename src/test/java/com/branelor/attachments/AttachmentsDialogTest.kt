/*
 * Drives the attachments sheet for the classroom folder and for a form's file question. Each
 * system picker is answered through the activity's shadow, and results are read from the backend
 * and from the sheet's list. open returns the activity and the sheet, and its two callbacks store
 * in added and addedLinks whatever the sheet hands back when its add button is pressed. uploaded
 * reads what reached the backend, and rows reads what the list shows. The qualifiers give a 360 by
 * 1200 dp screen.
 */
package com.branelor.attachments

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import app.imageeditor.ImageEdit
import backend.BackendStandIn
import base.DispatcherProvider
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.media.SectionScreens
import java.io.File
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The attachments sheet over the signed-in main screen, opened the way AppMappers.showAttachmentsDialog
 * opens it for the classroom folder, whose files the sheet uploads (a form's file question opens it
 * for forms_attachments, kept on the device until the form is sent: FormV2DetailsTest, and what it
 * holds when it closes is the question's answer): files and photos picked are
 * uploaded to the stand-in (v1/attachments/classroom, then the
 * upload address it answers) and listed; a row's remove button takes it off; links and Drive links
 * come from their sheets, which refuse what the code refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class AttachmentsDialogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Kept so uploads can be read back from the backend.
     */
    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)
    /**
     * Set by the first callback given to classroomAttachments; null until the add button passes a
     * list.
     */
    private var added: List<Attachment>? = null
    /**
     * Set by the second callback; checked only for links.
     */
    private var addedLinks: List<Attachment>? = null

    @After
    fun restore() = screens.restore()

    private fun open() = screens.classroomAttachments({ added = it }, { addedLinks = it })

    /**
     * Files are written to the app's cache directory, so their file URIs point at real bytes for
     * the upload to read.
     */
    private fun file(name: String, text: String) = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, name).apply { writeText(text) }

    /** Answers the picker the sheet started, as the system would, with [result]. */
    private fun answerPicker(activity: MainActivity, result: Intent): Intent {
        // No picker is shown: the shadow gives back the intent the sheet started, and
        // receiveResult returns RESULT_OK with the result to it. That intent is returned so a test
        // can check which picker was asked for.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        return started.intent
    }

    /**
     * All row texts are flattened into one list, so a file name or link is found whichever row
     * holds it.
     */
    private fun rows(dialog: AttachmentsBottomSheetDialog) = screens.rowTexts(dialog.binding.attachmentsList).flatten()

    private fun uploaded(name: String) =
        backend.get("v1/attachments/classroom").asJsonArray.map { it.asJsonObject }.lastOrNull { it["file_name"].asString == name }

    @Test
    fun picksADocumentUploadsItListsItAndRemovesIt() {
        val (activity, dialog) = open()
        dialog.binding.documents.performClick()
        val picked = file("reading-log.pdf", "Week 14: 120 minutes")
        val intent = answerPicker(activity, Intent().setData(Uri.fromFile(picked)))
        // Documents go through the system open-document picker.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, intent.action)
        screens.waitFor("the uploaded document in the list") { "reading-log.pdf" in rows(dialog) }

        val registered = uploaded("reading-log.pdf")!!
        assertEquals("application/pdf", registered["mime_type"].asString)
        // The registration's id addresses the stored upload, whose bytes the backend keeps as
        // base64.
        val stored = backend.get("uploads/" + registered["id"].asString).asJsonObject
        assertEquals("Week 14: 120 minutes", String(Base64.getDecoder().decode(stored["base64"].asString)))
        assertEquals("Attachment added", dialog.binding.status.text.toString())

        // The only row's secondaryAction is its remove button.
        screens.rows(dialog.binding.attachmentsList).single().findViewById<android.view.View>(R.id.secondaryAction).performClick()
        screens.waitFor("the removed row to go") { rows(dialog).isEmpty() }
        dialog.binding.addButton.performClick()
        // After the removal, the add button hands back an empty list, not null.
        assertEquals(emptyList<Attachment>(), added)
    }

    @Test
    fun takesAPhotoInTheImageEditorAndUploadsIt() {
        val (activity, dialog) = open()
        dialog.binding.deviceBounds.performClick()
        val photo = file("photo.jpg", "jpeg bytes")
        // The second argument is the description the registration carries, checked below.
        val image = ImageEdit(Uri.fromFile(photo), "Our class garden", true, 0, photo)
        val intent = answerPicker(activity, Intent().putParcelableArrayListExtra("images", arrayListOf(image)))
        // The camera button starts the image editor activity by its class name, not a system
        // picker.
        assertEquals("com.branelor.imageeditor.ImageEditorActivity", intent.component?.className)
        screens.waitFor("the uploaded photo in the list") { "photo.jpg" in rows(dialog) }

        val registered = uploaded("photo.jpg")!!
        assertEquals("Our class garden", registered["description"].asString)
        // The stored upload's content type is image/jpeg for a .jpg file.
        assertEquals("image/jpeg", backend.get("uploads/" + registered["id"].asString).asJsonObject["contentType"].asString)
        dialog.binding.addButton.performClick()
        assertEquals(listOf("photo.jpg"), added!!.map { it.fileName })
    }

    @Test
    fun picksAnImageFromThePhotoAlbum() {
        val (activity, dialog) = open()
        // Both media permissions are granted before the album button is tapped.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        dialog.binding.photoAlbum.performClick()
        var instructions: DispatcherProvider.InstructionDialogFragment? = null
        // The instructions dialog appears asynchronously in the sheet's child fragment manager, so
        // it is looked up again on each poll until it is showing.
        screens.waitFor("the photo instructions") {
            instructions = dialog.childFragmentManager.findFragmentByTag("instruction_dialog") as DispatcherProvider.InstructionDialogFragment?
            instructions?.dialog?.isShowing == true
        }
        assertEquals("Attach photos", instructions!!.title)
        (instructions!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the instructions starts the picker; idle lets that start happen before it is
        // answered.
        screens.idle()
        val picked = file("garden.png", "png bytes")
        answerPicker(activity, Intent().putParcelableArrayListExtra("images", arrayListOf(ImageEdit(Uri.fromFile(picked), "", true, 0, picked))))
        screens.waitFor("the picked image in the list") { "garden.png" in rows(dialog) }
        // A .png file is registered as image/png.
        assertEquals("image/png", uploaded("garden.png")!!["mime_type"].asString)
    }

    @Test
    fun refusesAFileOfAKindThatCannotBeAttached() {
        val (activity, dialog) = open()
        dialog.binding.documents.performClick()
        // The .exe is returned like any document, but the sheet refuses it before uploading: the
        // status text changes, nothing is registered and the list stays empty.
        answerPicker(activity, Intent().setData(Uri.fromFile(file("setup.exe", "binary"))))
        screens.idle()
        assertEquals("This file cannot be attached", dialog.binding.status.text.toString())
        assertNull(uploaded("setup.exe"))
        assertTrue(rows(dialog).isEmpty())
    }

    /** Types [text] into the link sheet that [dialog]'s [button] opens; answers whether its send button is enabled. */
    private fun typeLink(dialog: AttachmentsBottomSheetDialog, button: Button, text: String): Pair<Button, Boolean> {
        // The link sheet opens as a separate fragment in the parent manager; idle lets it be added
        // before the last matching fragment is looked up.
        button.performClick()
        screens.idle()
        val sheet = dialog.parentFragmentManager.fragments.last { it is InsertLinkBottomSheetDialog || it is GoogleDriveLinkBottomSheetDialog }
        val root = sheet.requireView()
        // Each sheet has its own field and send button ids, picked by the sheet's type.
        val field = root.findViewById<EditText>(if (sheet is InsertLinkBottomSheetDialog) R.id.etNonDriveLinkUrl else R.id.etDriveLinkUrl)
        val send = root.findViewById<Button>(if (sheet is InsertLinkBottomSheetDialog) R.id.btnNonDriveLinkUrlSend else R.id.btnDriveLinkUrlSend)
        field.setText(text)
        // isEnabled is read right after setText, so it shows the sheet's check on the typed text.
        return send to send.isEnabled
    }

    @Test
    fun insertsALinkAndADriveLink() {
        val (_, dialog) = open()
        val (send, enabled) = typeLink(dialog, dialog.binding.link, "https://example.org/reading-list")
        assertTrue(enabled)
        send.performClick()
        val (driveSend, driveEnabled) = typeLink(dialog, dialog.binding.googleDrive, "https://drive.google.com/file/d/1AbC-xyz/view?usp=sharing")
        assertTrue(driveEnabled)
        driveSend.performClick()
        screens.waitFor("both links in the list") { rows(dialog).size == 2 }
        // The links appear in the order they were sent, each as its own row text.
        assertEquals(listOf("https://example.org/reading-list", "https://drive.google.com/file/d/1AbC-xyz/view?usp=sharing"), rows(dialog))
        dialog.binding.addButton.performClick()
        assertEquals(2, addedLinks!!.size)
    }

    @Test
    fun theLinkSheetsRefuseAnEmptyLinkAndANonDriveLink() {
        val (_, dialog) = open()
        val (send, typed) = typeLink(dialog, dialog.binding.link, "https://example.org")
        assertTrue(typed)
        // Clearing a field that had enabled the button must disable it again.
        send.rootView.findViewById<EditText>(R.id.etNonDriveLinkUrl).setText("")
        assertFalse(send.isEnabled)
        // A link on another host is refused by the Drive sheet even with a Drive-like path.
        val (_, drive) = typeLink(dialog, dialog.binding.googleDrive, "https://example.org/file/d/1AbC/view")
        assertFalse(drive)
    }

    @Test
    fun aFileRemovedFromAFormsSheetLeavesTheQuestion() {
        // Form tests use the form helpers instead of open, so added and addedLinks stay null.
        val form = screens.openForm()
        val dialog = screens.formAttachments(form)
        screens.pickDocument(dialog, "medical-form.pdf", "signed")
        screens.rows(dialog.binding.attachmentsList).single().findViewById<android.view.View>(R.id.secondaryAction).performClick()
        dialog.binding.addButton.performClick()
        screens.idle()
        assertFalse("medical-form.pdf" in screens.texts(screens.formQuestion(form, "Signed medical form")))
        // Removing the only file leaves the question unanswered, so the badge still counts 7
        // questions.
        assertEquals("7 questions left", form.binding.formIsDoneBadge.text.toString())
    }

    @Test
    fun aDriveLinkFromAFormsSheetReachesTheQuestion() {
        val form = screens.openForm()
        val dialog = screens.formAttachments(form)
        val link = "https://drive.google.com/file/d/1AbC-xyz/view?usp=sharing"
        // first is the send button; its enabled state is not checked here.
        typeLink(dialog, dialog.binding.googleDrive, link).first.performClick()
        screens.waitFor("the link in the list") { rows(dialog) == listOf(link) }
        dialog.binding.addButton.performClick()
        screens.waitFor("the link on the question") { link in screens.texts(screens.formQuestion(form, "Signed medical form")) }
    }
}
