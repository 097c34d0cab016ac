package com.branelor.rooms.classinfo

import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.branelor.pririlor.RoomsMenuFragment
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A class's info as a signed-in user opens it: the rooms menu, the class, then its "Class info"
 * feature; it shows the class's details (v1/rooms/{id}/info) and lists its teachers
 * (v1/rooms/{id}/teachers).
 */
@RunWith(RobolectricTestRunner::class)
class ClassInfoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    /**
     * The menu defaults to a freshly opened rooms menu; a caller that is already back on the menu
     * passes that fragment instead.
     */
    private fun openClassInfo(activity: MainActivity, className: String, menu: RoomsMenuFragment = screens.openRoomsMenu(activity)): ClassInfoFragment {
        screens.tapInRoomsMenu(menu, className)
        screens.tapInRoomsMenu(menu, "Class info")
        screens.waitFor("the class info") { screens.destination(activity) == R.id.classInfoFragment }
        return screens.screen(activity) as ClassInfoFragment
    }

    /** The class's teachers, and its details (v1/rooms/{id}/info) above them. */
    @Test
    fun listsTheClassTeachers() {
        val info = openClassInfo(screens.launch(), "Grade 5 - Room 12")
        // Waiting for exactly two rows before reading them keeps the assertion from seeing a
        // half-filled list.
        screens.waitFor("the teachers") { screens.rowTexts(info.binding.filesRv).size == 2 }
        assertEquals(
            listOf(listOf("Ms. Rivera", "Class teacher"), listOf("Mr. Chen", "Music teacher")),
            screens.rowTexts(info.binding.filesRv),
        )
        screens.waitFor("the details") { info.binding.tvHeader.isShown }
        assertEquals("Grade 5 homeroom: reading, math and science, Monday to Friday in Room 12.", info.binding.tvHeader.text.toString())
    }

    /** Class info opened again for another class shows that class's teachers. */
    @Test
    fun anotherClassShowsItsOwnTeachers() {
        val activity = screens.launch()
        openClassInfo(activity, "Grade 5 Science")
        activity.binding.menuButton.performClick()
        screens.waitFor("the rooms menu") { screens.destination(activity) == R.id.topLevelMenuTwo }
        // The second open reuses the menu that the menu button brought back rather than launching
        // again, so it checks that the info follows the newly chosen class.
        val info = openClassInfo(activity, "Grade 5 - Room 12", screens.screen(activity) as RoomsMenuFragment)
        screens.waitFor("its teachers") { screens.rowTexts(info.binding.filesRv).size == 2 }
    }

    /** A class whose teachers and details can't be loaded shows an empty list and no details. */
    @Test
    fun noTeachersShowsAnEmptyList() {
        val info = openClassInfo(screens.launch(), "Grade 5 Science")
        // Nothing signals a failed load, so the test sleeps a fixed 300 ms and drains pending work
        // before it checks that the list is still empty and the header hidden.
        Thread.sleep(300)
        screens.idle()
        assertEquals(0, info.binding.filesRv.adapter!!.itemCount)
        assertFalse(info.binding.tvHeader.isShown)
    }
}
