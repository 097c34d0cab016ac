/*
 * Checks the v2 form screen against BackendStandIn. openForm loads the form, and the helpers find
 * a question's row by its label and act on its text field, choice list or time picker. The test
 * then reads the remaining-questions badge, each row's error view, or what the backend recorded as
 * sent. Every helper that clicks ends with screens.idle, so the next step reads a settled UI. In
 * the sending test three requests tie together: the picked file's upload, its public_url used as
 * q7's answer, and the uploaded body stored under uploads/ plus its id.
 */
package com.branelor.media.formsv2.details

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.IndividualFormAdapter
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import com.google.android.material.timepicker.MaterialTimePicker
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A form (v2) opened from the school's forms list (v2/forms/f201): its header and questions left,
 * its questions answered (text, choices, a time, a file from the attachments sheet, uploaded when
 * the form is sent) and sent to v2/forms/f201/answers; required questions left
 * unanswered are flagged, text at its longest length shows the limit, a failed load says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
// The time picker's shapes take half a minute to draw with the legacy graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormV2DetailsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * Kept as a field, unlike in the list tests, because the assertions read back through
     * backend.get what the app posted.
     */
    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() = screens.restore()

    /**
     * questionsList is the RecyclerView whose adapter is cast to IndividualFormAdapter further
     * down.
     */
    private fun list(form: FormV2DetailsFragment) = form.binding.questionsList

    private fun question(form: FormV2DetailsFragment, label: String) = screens.formQuestion(form, label)

    /**
     * setText replaces the whole field, so a second call overwrites the earlier text instead of
     * adding to it; the length test relies on this.
     */
    private fun type(form: FormV2DetailsFragment, label: String, text: String) =
        question(form, label).findViewById<EditText>(R.id.editText).setText(text)

    private fun option(form: FormV2DetailsFragment, label: String, option: String) {
        val options = question(form, label).findViewById<RecyclerView>(R.id.options)
        // single fails the test if no option, or more than one option, carries that text. Clicking
        // two options of the same question selects both, which is how q5 ends up with two joined
        // answers.
        screens.rows(options).map { it as CompoundButton }.single { it.text == option }.performClick()
        screens.idle()
    }

    /**
     * A row counts as flagged only while its errorView is VISIBLE; GONE and INVISIBLE both read as
     * false.
     */
    private fun error(row: View) = row.findViewById<View>(R.id.errorView).visibility == View.VISIBLE

    private fun answerTime(form: FormV2DetailsFragment, label: String, hour: Int, minute: Int) {
        // The click opens a MaterialTimePicker in the activity's fragment manager; idle lets the
        // picker attach before it is looked up.
        question(form, label).findViewById<View>(R.id.timeInput).performClick()
        screens.idle()
        // single fails if no picker is attached, or if one from an earlier step is still there.
        val picker = form.requireActivity().supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        picker.setHour(hour)
        picker.setMinute(minute)
        // The OK button confirms the time; the row then shows it zero-padded, so 8 and 30 become
        // "08:30".
        picker.requireView().findViewById<Button>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        screens.idle()
    }

    @Test
    fun opensAFormWithItsHeaderAndQuestions() {
        val form = screens.openForm()
        // Waits for all seven questions; before anything is answered, the badge counts all seven.
        screens.waitFor("the questions") { (list(form).adapter as IndividualFormAdapter).itemCount == 7 }
        assertEquals("Field trip permission slip", form.binding.formSubHeaderTitle.text.toString())
        assertEquals("7 questions left", form.binding.formIsDoneBadge.text.toString())
        assertEquals("#1565C0", form.argsTag)
        // drop(1) skips the row's first text, the question label, and keeps the next two texts,
        // the choices. The next check keeps the label as its first entry.
        assertEquals(listOf("Yes", "No"), screens.texts(question(form, "May your child go on the trip?")).drop(1).take(2))
        assertEquals(listOf("Lunch on the trip", "Packed lunch", "Museum cafe", "Allergy-friendly meal"),
            screens.texts(question(form, "Lunch on the trip")))
        assertTrue(question(form, "Signed medical form").findViewById<View>(R.id.addButton).isShown)
    }

    @Test
    fun answersTheQuestionsAndSendsTheForm() {
        // The answers path is reset before sending; after the submit, backend.get on the same path
        // returns what the app posted.
        screens.answer("v2/forms/f201/answers", null)
        val form = screens.openForm()
        type(form, "Student's full name", "Maya Rivera")
        type(form, "Emergency phone number", "555-0142")
        // Two text answers bring the badge down from 7 to 5.
        assertEquals("5 questions left", form.binding.formIsDoneBadge.text.toString())
        val sheet = screens.formAttachments(form)
        screens.pickDocument(sheet, "medical-form.pdf", "signed by a parent")
        // addButton closes the sheet and hands the picked file to the file question.
        sheet.binding.addButton.performClick()
        option(form, "May your child go on the trip?", "Yes")
        option(form, "Lunch on the trip", "Packed lunch")
        option(form, "Lunch on the trip", "Allergy-friendly meal")
        answerTime(form, "Pick-up time", 8, 30)
        assertEquals("08:30", question(form, "Pick-up time").findViewById<TextView>(R.id.timeInput).text.toString())
        form.binding.submitButton.performClick()
        screens.waitFor("the answers sent") { form.binding.statusText.text.toString() == "Your answers were sent" }
        val sent = backend.get("v2/forms/f201/answers").asJsonObject["answers"].asJsonObject
        assertEquals("Maya Rivera", sent["q1"].asString)
        assertEquals("555-0142", sent["q3"].asString)
        assertEquals("Yes", sent["q4"].asString)
        // Both chosen lunch options are sent as one string, in the order they were clicked, joined
        // by a comma and a space.
        assertEquals("Packed lunch, Allergy-friendly meal", sent["q5"].asString)
        assertEquals("08:30", sent["q6"].asString)
        // q2 was never answered, so it is left out of the map instead of being sent empty.
        assertFalse(sent.has("q2"))
        // last() takes the most recent entry in the attachments list, which is the upload this
        // test made.
        val upload = backend.get("v1/attachments/forms_attachments").asJsonArray.last().asJsonObject
        assertEquals(upload["public_url"].asString, sent["q7"].asString)
        // The stored base64 body decodes back to the text given to pickDocument.
        val stored = backend.get("uploads/" + upload["id"].asString).asJsonObject["base64"].asString
        assertEquals("signed by a parent", String(Base64.getDecoder().decode(stored)))
    }

    @Test
    fun aFileQuestionOpensTheAttachmentsSheetAndTakesThePickedFile() {
        val form = screens.openForm()
        val sheet = screens.formAttachments(form)
        // Before a file is picked, the sheet's link view is hidden.
        assertEquals(View.GONE, sheet.binding.link.visibility)
        screens.pickDocument(sheet, "medical-form.pdf", "signed")
        // The sheet's row names the file; the question takes it when the sheet closes.
        assertEquals(listOf("medical-form.pdf"), screens.rowTexts(sheet.binding.attachmentsList).flatten())
        sheet.binding.addButton.performClick()
        screens.waitFor("the file on the question") { "medical-form.pdf" in screens.texts(question(form, "Signed medical form")) }
        // The attached file answers one question, so the badge drops from 7 to 6.
        assertEquals("6 questions left", form.binding.formIsDoneBadge.text.toString())
    }

    @Test
    fun sendingWithRequiredQuestionsUnansweredFlagsThemAndSendsNothing() {
        screens.answer("v2/forms/f201/answers", null)
        val form = screens.openForm()
        type(form, "Student's full name", "Maya Rivera")
        form.binding.submitButton.performClick()
        screens.idle()
        // With only the name typed, the e-mail question stays unflagged while empty, so it is not
        // required. The phone, trip and time questions are flagged.
        assertFalse(error(question(form, "Student's full name")))
        assertTrue(error(question(form, "Emergency phone number")))
        assertFalse(error(question(form, "Parent's e-mail")))
        assertTrue(error(question(form, "May your child go on the trip?")))
        val time = question(form, "Pick-up time")
        assertTrue(error(time))
        // Besides its error view, the time question shows "Required" on its input layout.
        assertEquals("Required", time.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputLayout).error.toString())
        // Nothing is posted while any required question is empty.
        assertNull(backend.get("v2/forms/f201/answers"))
        // Answering a flagged question takes its flag off.
        answerTime(form, "Pick-up time", 8, 0)
        assertFalse(error(question(form, "Pick-up time")))
    }

    @Test
    fun textAtItsLongestLengthShowsTheLimit() {
        val form = screens.openForm()
        // The field takes 15 characters (the question's longest answer); the 16th is not typed.
        type(form, "Emergency phone number", "555-0142-000001-9")
        val layout = question(form, "Emergency phone number").findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.inputLayout)
        // After the 15-character cut, the layout shows the limit message as its error.
        assertEquals("You have reached the maximum number of characters", layout.error.toString())
        type(form, "Emergency phone number", "555-0142")
        // Typing a shorter text turns the error off completely, not just its text.
        assertFalse(layout.isErrorEnabled)
    }

    @Test
    fun aFormThatCannotBeLoadedSaysSo() {
        // Refusing the form's own path with 500 makes the load fail. The same status text is also
        // used when sending fails.
        screens.refuse("v2/forms/f201", 500)
        val form = screens.openForm()
        screens.waitFor("the error") { form.binding.statusText.text.toString() == "This form could not be loaded or sent" }
        // The adapter stays empty after the failed load.
        assertEquals(0, list(form).adapter!!.itemCount)
    }
}
