/*
 * Launches the app, opens the rooms menu and checks its rows: three classes, the features a tapped
 * class adds below it, and the stream screen a feature opens. titles collects row titles by
 * scrolling, because the list can hold more rows than are laid out at once.
 */
package com.branelor.pririlor

import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rooms menu as a signed-in user opens it: the main screen switched to the rooms view, then
 * the menu button; it lists the user's classes (v1/classes), a tapped class lists its features and
 * a tapped feature opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class RoomsMenuTest {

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

    /** The titles of all rows of the rooms menu, scrolled through from the top. */
    private fun titles(menu: RoomsMenuFragment): List<String> {
        val list = menu.binding.rvRooms
        list.scrollToPosition(0)
        screens.idle()
        // An ordered set keeps first-seen order and drops rows seen again when a scroll overlaps
        // the previous view.
        val seen = linkedSetOf<String>()
        while (true) {
            // Each row's first text is its title.
            screens.rowTexts(list).forEach { seen += it.first() }
            // Stops once the list cannot scroll further down; a list that fits on screen returns
            // after one pass.
            if (!list.canScrollVertically(1)) return seen.toList()
            // Half a height per step, so every row is laid out in at least one pass.
            list.scrollBy(0, list.height / 2)
            screens.idle()
        }
    }

    @Test
    fun listsClassesAndOpensAClassFeature() {
        val activity = screens.launch()
        val menu = screens.openRoomsMenu(activity)
        screens.waitFor("the classes") { titles(menu).size == 3 }
        assertEquals(listOf("Grade 5 - Room 12", "Grade 5 Science", "Grade 4 - Room 12"), titles(menu))

        screens.tapInRoomsMenu(menu, "Grade 5 - Room 12")
        // More than three titles means the class's features were added to the menu.
        screens.waitFor("the class's features") { titles(menu).size > 3 }
        assertTrue(titles(menu).toString(), titles(menu).containsAll(listOf("Streams", "Messages")))

        screens.tapInRoomsMenu(menu, "Streams")
        screens.waitFor("the class stream") { screens.destination(activity) == R.id.streamsFragment }
    }
}
