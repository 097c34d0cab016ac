package com.branelor.submit.assignment

import android.view.View
import android.widget.TextView
import app.chat.thread.ActionToSubmitAssignment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * A class's assignments as a user reaches them: the rooms menu, the class, its stream, then a
 * classwork post, which opens its assignment (v1/assignments/{id}).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class AssignmentsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        const val READING_LOG = "Reading log, week 14"
    }

    /**
     * Held in its own field so that a test can read the app's writes back through backend.get.
     */
    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() = screens.restore()

    /** Taps the stream's post titled [title] in the class's stream. */
    private fun tapPost(activity: MainActivity, title: String) {
        val stream = screens.openClassFeature(activity, "Streams", R.id.streamsFragment) as StreamsFragment
        // The row is found inside the poll because it exists only after the stream loads; the
        // click follows once the wait ends with row set.
        var row: View? = null
        screens.waitFor("the $title post") {
            row = screens.row(stream.binding.rvStreams, title)
            row != null
        }
        row!!.performClick()
    }

    @Test
    fun classworkPostOpensItsAssignment() {
        val screen = openReadingLog(screens.launch())
        assertEquals(READING_LOG, screen.binding.titleText.text.toString())
        assertEquals("Elena Rivera", screen.binding.teacherText.text.toString())
        assertEquals("Read for 20 minutes each evening and fill in the log.", screen.binding.instructionsText.text.toString())
        // Checked by containment, so the rest of the due date text, such as a time, is not
        // asserted.
        assertEquals(true, screen.binding.dueDateText.text.contains("Dec 18, 2026"))
    }

    /** Opens the Reading log assignment from the class's stream, loaded. */
    private fun openReadingLog(activity: MainActivity): ViewAssignmentFragment {
        tapPost(activity, READING_LOG)
        screens.waitFor("the assignment screen") { screens.destination(activity) == R.id.viewAssignmentFragment }
        val screen = screens.screen(activity) as ViewAssignmentFragment
        // A non-empty title shows that the assignment reply has been bound; reaching the
        // destination alone happens before the data arrives.
        screens.waitFor("the assignment") { screen.binding.titleText.text.isNotEmpty() }
        return screen
    }

    /** The submission history's rows' texts, once [rows] rows show. */
    private fun historyRows(activity: MainActivity, rows: Int): List<List<String>> {
        screens.waitFor("the submission history") { screens.destination(activity) == R.id.submissionHistoryFragment }
        val history = screens.screen(activity) as SubmissionHistoryFragment
        // Waits on the row count first and only then reads the texts, so the caller's single() or
        // size checks see a complete list.
        screens.waitFor("$rows history rows") { screens.rows(history.binding.rvSubmission).size == rows }
        return screens.rowTexts(history.binding.rvSubmission)
    }

    @Test
    fun viewSubmissionListsItsHistory() {
        val activity = screens.launch()
        val screen = openReadingLog(activity)
        // The button is checked only after loading has ended; isLoading being false, not merely
        // unset, marks that a load ran.
        screens.waitFor("the assignment loaded") { screen.submitViewModel.isLoading.value == false }
        assertTrue(screen.binding.viewSubmissionButton.isEnabled)
        screen.binding.viewSubmissionButton.performClick()
        val row = historyRows(activity, 1).single()
        // The first text is the date and time; only the date prefix is fixed, so the time's format
        // is left unasserted.
        assertEquals(true, row[0].startsWith("Dec 10, 2026 at "))
        assertEquals(listOf("Draft saved", "Read chapters 1 and 2."), row.drop(1))
    }

    /**
     * Looks up the Material snackbar's text view anywhere in the window and gives null while no
     * snackbar shows, which the refused hand-in test polls on.
     */
    private fun snackbarText(activity: MainActivity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** The assignment's submit screen, by the chat thread's action (the first commit's only way in), loaded. */
    private fun openSubmitScreen(activity: MainActivity): SubmitAssignmentFragment {
        openReadingLog(activity)
        // Jumps straight to the submit screen for assignment s-9002 with the chat thread's action;
        // openReadingLog runs first, so the assignment screen the hand-in test later waits to see
        // again is already on the stack.
        screens.host(activity).navController.navigate(ActionToSubmitAssignment("s-9002"))
        screens.waitFor("the submit screen") { screens.destination(activity) == R.id.submitAssignmentFragment }
        val screen = screens.screen(activity) as SubmitAssignmentFragment
        // The primary button and a non-empty due date together mark that the submit screen's
        // assignment has loaded.
        screens.waitFor("the assignment") { screen.binding.teacherInfo.bottomBar.primaryButton.isShown && screen.binding.dueDate.text.isNotEmpty() }
        return screen
    }

    @Test
    fun handsInACommentWithAnAttachedFileAndItsHistoryListsIt() {
        // Starting from an empty history makes the entry stored by the hand-in the only one, which
        // single() below requires.
        screens.answer("v1/submissions/sub-501/history", JsonParser.parseString("""{"history": []}"""))
        val activity = screens.launch()
        val screen = openSubmitScreen(activity)
        screen.binding.attachButton.performClick()
        screens.idle()
        // idle() before this lets the transaction that shows the sheet run; the sheet is then
        // found by the literal tag "javaClass".
        val sheet = screen.parentFragmentManager.findFragmentByTag("javaClass") as AttachmentsBottomSheetDialog
        screens.pickDocument(sheet, "log.pdf", "120 minutes")
        sheet.binding.addButton.performClick()
        screens.waitFor("the file on the submit screen") { screens.rowTexts(screen.binding.attachmentsList) == listOf(listOf("log.pdf")) }

        screen.binding.messageView.input.setText("Finished the log.")
        screen.binding.messageView.sendButton.performClick()
        screens.waitFor("the assignment screen again") { screens.destination(activity) == R.id.viewAssignmentFragment }
        // Reads the backend's stored history back: one entry whose new_value holds the typed
        // comment and the picked file's name.
        val stored = backend.get("v1/submissions/sub-501/history").asJsonObject["history"].asJsonArray.single().asJsonObject
        assertEquals("Finished the log.", stored["new_value"].asJsonObject["content"].asString)
        assertEquals("log.pdf", stored["new_value"].asJsonObject["attachments"].asJsonArray.single().asJsonObject["file_name"].asString)

        (screens.screen(activity) as ViewAssignmentFragment).binding.viewSubmissionButton.performClick()
        // The history row after the date lists status, comment and file name in that order.
        assertEquals(listOf("Turned in", "Finished the log.", "log.pdf"), historyRows(activity, 1).single().drop(1))
    }

    @Test
    fun aRefusedHandInSaysSoAndStaysOnTheSubmitScreen() {
        // A 500 on the history endpoint makes the hand-in fail; the test expects a snackbar and no
        // navigation away.
        screens.refuse("v1/submissions/sub-501/history", 500)
        val activity = screens.launch()
        val screen = openSubmitScreen(activity)
        screen.binding.messageView.input.setText("Finished the log.")
        screen.binding.messageView.sendButton.performClick()
        // Polled because the snackbar appears only once the refused request has been answered.
        screens.waitFor("the failure") { snackbarText(activity) != null }
        assertEquals("Your work could not be handed in.", snackbarText(activity))
        assertEquals(R.id.submitAssignmentFragment, screens.destination(activity))
    }

    @Test
    fun assignmentThatCannotLoadSaysSo() {
        // A 500 on the assignment's own endpoint, so the failure is reported as a toast, which is
        // read through Robolectric's ShadowToast.
        screens.refuse("v1/assignments/s-9002", 500)
        val activity = screens.launch()
        tapPost(activity, READING_LOG)
        screens.waitFor("the error") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The assignment could not be loaded.", ShadowToast.getTextOfLatestToast())
    }

    /** The Google Classroom preview that the post titled [title] opens. */
    private fun openPreview(title: String): PreviewGoogleClassroomFragment {
        val activity = screens.launch()
        tapPost(activity, title)
        screens.waitFor("the preview") { screens.destination(activity) == R.id.previewGoogleClassroomFragment }
        return screens.screen(activity) as PreviewGoogleClassroomFragment
    }

    @Test
    fun googleClassroomPostOpensItsPreview() {
        // The stream answer holds one classwork post that carries a googleClassroomUrl; with that
        // field the tap is expected to open the preview rather than the assignment screen.
        screens.answer("v1/rooms/7101/streams", JsonParser.parseString("""{"data": [{"id": "s-9010", "type": "classwork",
            "title": "Fractions worksheet", "body": "Do the odd problems.", "dueDate": "2026-12-21T15:00:00Z",
            "googleClassroomUrl": "https://classroom.google.com/c/abc/a/def"}], "nextPage": null}"""))
        val preview = openPreview("Fractions worksheet")
        assertEquals("Fractions worksheet", preview.binding.topAppbar.title.toString())
        assertEquals("Do the odd problems.", preview.binding.tvInstructions.text.toString())
        assertEquals(true, preview.binding.tvDueDate.text.startsWith("Due Dec 21, 2026 at "))
        assertFalse("no attachments, no attachments list", preview.binding.attachmentsList.isShown)
        preview.binding.classDocumentOpenBtn.performClick()
        // Robolectric records the started activity instead of launching it, and that intent's data
        // is the post's classroom link.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("https://classroom.google.com/c/abc/a/def", opened.dataString)
    }

    @Test
    fun previewHidesWhatThePostLacksAndTapsFoldTheAttachments() {
        // This post has an empty body, no dueDate and two attachments, so the preview should hide
        // the due line and the instructions title and list both files.
        screens.answer("v1/rooms/7101/streams", JsonParser.parseString("""{"data": [{"id": "s-9011", "type": "classwork",
            "title": "Map project", "body": "", "googleClassroomUrl": "https://classroom.google.com/c/abc/a/map",
            "attachments": [{"id": "f1", "fileName": "map.pdf", "name": "map.pdf", "mime_type": "application/pdf"},
            {"id": "f2", "fileName": "legend.pdf", "name": "legend.pdf", "mime_type": "application/pdf"}]}], "nextPage": null}"""))
        val preview = openPreview("Map project")
        assertFalse("no due date, no due line", preview.binding.tvDueDate.isShown)
        assertFalse("no instructions, no instructions", preview.binding.tvInstructionsTitle.isShown)
        val list = preview.binding.attachmentsList
        assertEquals(listOf("map.pdf", "legend.pdf"), screens.texts(list))
        // Each click toggles the list: the first click folds it to the first file and the second
        // shows both files again; idle() lets the change apply before the texts are read.
        list.performClick()
        screens.idle()
        assertEquals(listOf("map.pdf"), screens.texts(list))
        list.performClick()
        screens.idle()
        assertEquals(listOf("map.pdf", "legend.pdf"), screens.texts(list))
    }
}
