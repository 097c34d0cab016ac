/*
 * Tests a class form's details screen against the backend: opened from the pending tab of a
 * class's forms pager, its choice, date and time questions answered, then submitted through a
 * confirmation dialog. Each test sets backend answers or refusals through SectionScreens, and
 * restore after each test undoes them newest first so the next test sees the seeded data.
 * openPicnicForm, pickerOf and submit hold the shared taps; the tests then read what the backend
 * received, the pager's tab counts, or how the screen reports a failed request.
 */
package com.branelor.forms.ui.details

import android.content.DialogInterface
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.forms.ui.RoomsPendingFormsFragment
import com.branelor.forms.ui.details.adapters.RoomsFormsDetailAdapter
import com.branelor.media.SectionScreens
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.Instant
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * A class form opened from the class forms pager (rooms menu -> Grade 5 - Room 12 -> Forms rooms):
 * its questions (v1/forms/rf301/elements), answered and submitted to v1/forms/rf301/answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class RoomsFormsDetailsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    /**
     * Undoes this test's answer and refuse calls, so later tests see the seeded backend.
     */
    @After
    fun restore() = screens.restore()

    @Test
    fun answeredFormIsSentAndShowsAsComplete() {
        // Replaces the class's forms list with a deep copy of itself; restore later puts the
        // original object back, so changes made to the copy while the form is sent stay within
        // this test.
        screens.answer("v1/rooms/7101/forms", backend.get("v1/rooms/7101/forms").deepCopy())
        // Clears the stored answers, so what is read after submitting is only this test's
        // submission; restore puts back what was there before.
        screens.answer("v1/forms/rf301/answers", null)
        val activity = screens.launch()
        val details = openPicnicForm(activity)
        val list = details.binding.recyclerView
        // Each row's visible texts in order: the choice question with its three options, then the
        // date and time questions with their button labels.
        assertEquals(listOf(
            listOf("What will you bring?", "Drinks", "Fruit", "Sandwiches"),
            listOf("Which day suits you best?", "Choose a date"),
            listOf("When will you arrive?", "Choose a time"),
        ), screens.rowTexts(list))

        // Child 1 of the RadioGroup is the second option, Fruit, which the submission carries as
        // choice c2.
        screens.row(list, "Fruit")!!.findViewById<RadioGroup>(R.id.choices).getChildAt(1).performClick()
        screens.row(list, "Choose a date")!!.findViewById<View>(R.id.answerButton).performClick()
        val datePicker = pickerOf(details) as MaterialDatePicker<*>
        // Confirming without picking keeps the picker's default day, which the checks below take
        // to be today in UTC.
        datePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        screens.row(list, "Choose a time")!!.findViewById<View>(R.id.answerButton).performClick()
        val timePicker = pickerOf(details) as MaterialTimePicker
        timePicker.setHour(16)
        timePicker.setMinute(30)
        timePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        // Today as an ISO date string, computed in UTC as the date picker does, so it equals the
        // default it confirmed.
        val today = Instant.ofEpochMilli(MaterialDatePicker.todayInUtcMilliseconds()).atZone(ZoneOffset.UTC).toLocalDate().toString()
        // Both answers must show on their rows before submitting: the time as 16:30 and the date
        // as the ISO string.
        screens.waitFor("the answers shown") { screens.row(list, "16:30") != null && screens.row(list, today) != null }

        submit(details)
        screens.waitFor("the forms pager") { screens.destination(activity) == R.id.roomsFormsFragment }
        // The submitted answers keyed by element_id: e1 the choice, e2 the date, e3 the time.
        val sent = backend.get("v1/forms/rf301/answers").asJsonObject.getAsJsonArray("answers")
            .associate { it.asJsonObject.get("element_id").asString to it.asJsonObject }
        assertEquals("c2", sent.getValue("e1").get("element_choice_id").asString)
        assertEquals(today, sent.getValue("e2").get("answer_text").asString)
        assertEquals("16:30", sent.getValue("e3").get("answer_text").asString)
        val tabs = (screens.screen(activity) as RoomsFormsFragment).binding.tabLayout
        // Re-reads the tab titles at every check, since they change when the pager reloads its
        // lists.
        val counts = { (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text?.toString() } }
        // After sending, one form is left pending and two are completed.
        screens.waitFor("the counts after sending") { counts() == listOf("Pending (1)", "Completed (2)") }
    }

    @Test
    fun refusedSubmitShowsTheErrorOnTheFormAndKeepsItPending() {
        // Every submission to this form fails with 503 until restore.
        screens.refuse("v1/forms/rf301/answers", 503)
        val activity = screens.launch()
        val details = openPicnicForm(activity)
        submit(details)
        val question = screens.rows(details.binding.recyclerView)[0].findViewById<TextView>(R.id.question)
        // The failure shows as the error of the first question's text, set to the HTTP status's
        // reason phrase.
        screens.waitFor("the error") { question.error != null }
        assertEquals("Service Unavailable", question.error.toString())
        assertEquals(R.id.roomsFormsDetailsFragment, screens.destination(activity))
        // The screen stays on the form, and the class's list still reports its first form as
        // pending.
        assertEquals("pending", backend.get("v1/rooms/7101/forms").asJsonObject.getAsJsonArray("data")[0].asJsonObject.get("responseStatus").asString)
    }

    @Test
    fun formThatFailsToLoadSaysSo() {
        // Loading the questions fails with 500, so openPicnicForm is told not to wait for question
        // rows.
        screens.refuse("v1/forms/rf301/elements", 500)
        val activity = screens.launch()
        val details = openPicnicForm(activity, loaded = false)
        // The failure shows as a toast with the status's reason phrase, and no question row is
        // laid out.
        screens.waitFor("the error") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Internal Server Error", ShadowToast.getTextOfLatestToast())
        assertEquals(0, details.binding.recyclerView.childCount)
    }

    /** Opens "Class picnic sign-up" from the pending tab of Grade 5 - Room 12's forms. */
    private fun openPicnicForm(activity: MainActivity, loaded: Boolean = true): RoomsFormsDetailsFragment {
        val forms = screens.openClassFeature(activity, "Forms rooms", R.id.roomsFormsFragment) as RoomsFormsFragment
        var row: View? = null
        screens.waitFor("the pending form") {
            // The pending tab is a child fragment of the pager and may not exist or be bound yet,
            // so the search repeats until both the tab and the form's row are there.
            val pending = forms.childFragmentManager.fragments.filterIsInstance<RoomsPendingFormsFragment>().firstOrNull()
            row = pending?.let { screens.row(it.binding.rvPendingForms, "Class picnic sign-up") }
            row != null
        }
        row!!.performClick()
        screens.waitFor("the form") { screens.destination(activity) == R.id.roomsFormsDetailsFragment }
        val details = screens.screen(activity) as RoomsFormsDetailsFragment
        // The details toolbar carries the tapped form's title.
        assertEquals("Class picnic sign-up", details.binding.toolbar.title)
        // With loaded true, waits until the three question rows are laid out.
        if (loaded) screens.waitFor("the questions") { details.binding.recyclerView.childCount == 3 }
        return details
    }

    private fun pickerOf(details: RoomsFormsDetailsFragment) =
        screens.idle().let { details.parentFragmentManager.findFragmentByTag(RoomsFormsDetailAdapter.PICKER_TAG)!! }

    private fun submit(details: RoomsFormsDetailsFragment) {
        details.binding.submitButton.performClick()
        // The submit button opens a confirmation dialog, and only its positive button sends the
        // answers.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }
}
