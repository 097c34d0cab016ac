package com.branelor.pbis.behavior

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The behavior section of a class (c1), opened from the rooms menu as a user opens it: the
 * student's overview rows (title, points) from the stand-in, and pulling the list down loads them
 * again (a failed reload keeps them); the Notes tab lists the ward's notes and sends a note, which
 * opens its thread; the Activity log tab lists the rows.
 */
@RunWith(RobolectricTestRunner::class)
class StudentOverviewTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        const val OVERVIEW = "v1/classes/c1/behavior/overview"
        /**
         * The notes of ward w1 in class c1; stored() reads the note bodies from this path.
         */
        const val NOTES = "v1/classes/c1/behavior/students/w1/notes"
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    /**
     * Signs in (which chooses the ward, w1), taps class c1 (Grade 4 - Room 12) in the rooms menu,
     * its Behavior row, then the tab [tab]; the tab's page.
     */
    private inline fun <reified T> openTab(tab: String): T {
        val behavior = screens.openClassFeature(screens.signIn(), "Behavior", R.id.behaviorFragment, "Grade 4 - Room 12") as BehaviorFragment
        val tabs = behavior.binding.behaviorTabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == tab }.view.performClick()
        var page: T? = null
        // The page is polled by type among the behavior fragment's children; singleOrNull keeps
        // polling while none or several are present.
        screens.waitFor("the $tab page") { page = behavior.childFragmentManager.fragments.filterIsInstance<T>().singleOrNull(); page != null }
        return page!!
    }

    private fun openOverview(): StudentOverviewFragment = openTab("Overview")

    private fun rows(overview: StudentOverviewFragment) = screens.rowTexts(overview.binding.rvStudentOverview)

    private val seeded = listOf(listOf("Respectful in class", "5"), listOf("Helped a classmate", "3"), listOf("Late to class", "-1"))

    @Test
    fun showsTheOverviewRowsAndPullingDownLoadsThemAgain() {
        val overview = openOverview()
        screens.waitFor("the overview rows") { rows(overview) == seeded }

        // ov1 keeps its title with 6 points and ov4 replaces the other two, so only a fresh load
        // can show this list.
        screens.answer(OVERVIEW, JsonParser.parseString(
            """[{"id": "ov1", "title": "Respectful in class", "points": 6},
               {"id": "ov4", "title": "On time all week", "points": 2}]"""))
        screens.pullDown(overview.binding.srlStudentOverview)
        screens.waitFor("the reloaded rows") {
            rows(overview) == listOf(listOf("Respectful in class", "6"), listOf("On time all week", "2"))
        }
    }

    /** A reload the service fails keeps the rows already shown (only a loaded list replaces them). */
    @Test
    fun aFailedReloadKeepsTheRowsShown() {
        val overview = openOverview()
        screens.waitFor("the overview rows") { rows(overview) == seeded }
        // refuse makes OVERVIEW answer with status 500 for the reload.
        screens.refuse(OVERVIEW, 500)
        screens.pullDown(overview.binding.srlStudentOverview)
        val end = System.currentTimeMillis() + 1000
        // Nothing on screen marks the failed reload, so the wait runs until one second has passed.
        screens.waitFor("the failed reload") { System.currentTimeMillis() > end }
        assertEquals(seeded, rows(overview))
    }

    @Test
    fun theActivityLogListsTheRows() {
        val log = openTab<BehaviorActivityLogFragment>("Activity log")
        screens.waitFor("the activity log rows") { screens.rowTexts(log.binding.rvActivityLog) == seeded }
    }

    /** The Notes tab's row of the seeded note, once listed. */
    private fun noteRow(notes: StudentNotesFragment): View {
        screens.waitFor("the note") { screens.row(notes.binding.rvStudentNotes, "Great teamwork this week") != null }
        return screens.row(notes.binding.rvStudentNotes, "Great teamwork this week")!!
    }

    /** A finger's tap on the note [row]'s Send, which a disabled button ignores (performClick does not). */
    private fun tap(row: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        // Sends DOWN then UP at (0,0) with down and event time 0, which reaches the click handler
        // only while the button is enabled.
        row.findViewById<View>(R.id.btnSendMessage).dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0))
    }.also { screens.idle() }

    /** Types [text] into the note [row]'s message field and taps Send. */
    private fun send(row: View, text: String) {
        row.findViewById<EditText>(R.id.etMessageText).setText(text)
        tap(row)
    }

    /**
     * The note bodies held at NOTES, in stored order.
     */
    private fun stored() = BackendStandIn.start().get(NOTES)!!.asJsonArray.map { it.asJsonObject["body"].asString }

    /** Send starts disabled, as the 5 to 5000 character check sets it for an empty note: a tap on it posts nothing. */
    @Test
    fun theNotesTabListsTheNotesAndSendsOne() {
        val notes = openTab<StudentNotesFragment>("Notes")
        val row = noteRow(notes)
        val activity = notes.requireActivity() as MainActivity
        // The send waits until the view model's state holds the student's noteDetail.
        screens.waitFor("the student's header") { (notes.viewModel as BehaviorViewModel)._mainViewState.value.noteDetail != null }
        // Answers NOTES with a copy of its current value so restore puts the seeded notes back
        // after the send adds one.
        screens.answer(NOTES, BackendStandIn.start().get(NOTES)!!.deepCopy())
        // This tap comes while the field is empty and Send is disabled; the stored list checked
        // below shows it posted nothing.
        tap(row)
        send(row, "Thank you, Ms. Carter!")
        // The new note is appended after the seeded one.
        screens.waitFor("the note stored") { stored() == listOf("Sam led the group project.", "Thank you, Ms. Carter!") }
        assertEquals("note-w1", BackendStandIn.start().get(NOTES)!!.asJsonArray.last().asJsonObject["noteUUID"].asString)
        // A stored note leads to its thread, whose header names the recipient.
        screens.waitFor("the note's thread") { screens.destination(activity) == R.id.messagesThreadFragment }
        assertEquals("Ms. Carter", (screens.screen(activity) as MessagesThreadFragment).binding.headerTitle.text.toString())
    }

    /** A send the service refuses stores nothing, and the typed text stays in the note. */
    @Test
    fun aRefusedNoteIsNotStored() {
        // openTab's type is inferred from noteRow's parameter.
        val row = noteRow(openTab("Notes"))
        screens.refuse(NOTES, 500)
        send(row, "Thank you, Ms. Carter!")
        val end = System.currentTimeMillis() + 1000
        screens.waitFor("the refused send") { System.currentTimeMillis() > end }
        assertEquals(listOf("Sam led the group project."), stored())
        // The refused send leaves the typed text in the note's field.
        assertEquals("Thank you, Ms. Carter!", row.findViewById<EditText>(R.id.etMessageText).text.toString())
    }
}
