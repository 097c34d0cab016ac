/*
 * Each test drives the events screen through SectionScreens against BackendStandIn. A test may
 * first override one backend answer, then opens the section from the menu and waits until the list
 * or the error view settles before it compares anything. The list and the error view are read
 * fresh on each call, so the waits always poll the current views.
 */
package com.branelor.media.events.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The events section (109), opened from the sections menu: the section's events (title, then the
 * start in the school's time zone, the day alone for an all-day event), and the message shown when
 * the events can't be loaded.
 */
@RunWith(RobolectricTestRunner::class)
class EventsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        const val EVENTS = "v1/sections/109/events"
    }

    /**
     * JUnit makes a new test instance for every test, so each test gets its own SectionScreens
     * built on the backend that start() returns.
     */
    private val screens = SectionScreens(BackendStandIn.start())

    /**
     * Runs after every test so that answers a test set, such as the school's time zone or the
     * failing events answer, do not reach the next test.
     */
    @After
    fun restore() = screens.restore()

    private fun openEvents() = screens.openSection("Events", R.id.eventsFragment) as EventsFragment

    private fun list(events: EventsFragment) = events.requireView().findViewById<RecyclerView>(R.id.events_list)

    private fun error(events: EventsFragment) = events.requireView().findViewById<View>(R.id.events_error)

    @Test
    fun showsTheSectionsEventsInTheSchoolsTimeZone() {
        // The seeded events start at 18:00 and 00:00 at -06:00; the school keeps New York time.
        screens.answer("v1/schools/4514", JsonParser.parseString(
            """{"id": 4514, "name": "Lakeside Elementary", "terms": [{"id": "t2", "name": "Spring term"}],
               "time_zone": "America/New_York"}"""))
        val events = openEvents()
        // Loading is asynchronous, so the test waits for exactly two rows before it compares their
        // texts.
        screens.waitFor("the events") { screens.rows(list(events)).size == 2 }
        // Worked example: 18:00 at -06:00 is 00:00 UTC, which is 19:00 in New York in December
        // (-05:00). The second event shows only its day, because it is all-day.
        assertEquals(
            listOf(
                listOf("Winter concert", "Thu, Dec 10, 2026, 19:00"),
                listOf("Winter break begins", "Mon, Dec 21, 2026"),
            ),
            screens.rowTexts(list(events)),
        )
        // When the load succeeds, the error view stays gone.
        assertEquals(View.GONE, error(events).visibility)
    }

    @Test
    fun failedLoadShowsTheErrorAndNoEvents() {
        // A null answer for the events path is expected to make the load fail, because the test
        // then waits for the error message.
        screens.answer(EVENTS, null)
        val events = openEvents()
        screens.waitFor("the error message") { error(events).visibility == View.VISIBLE }
        // No event rows are shown alongside the error.
        assertEquals(emptyList<View>(), screens.rows(list(events)))
    }
}
