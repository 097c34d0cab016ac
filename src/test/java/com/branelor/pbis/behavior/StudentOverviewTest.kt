package com.branelor.pbis.behavior

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
 * The behavior section of a class (c1), opened from the rooms menu as a user opens it: the
 * student's overview rows (title, points) from the stand-in, and pulling the list down loads them
 * again (a failed reload keeps them).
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
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    /** Signs in, taps class c1 (Grade 4 - Room 12) in the rooms menu, then its Behavior row. */
    private fun openOverview(): StudentOverviewFragment {
        return screens.openClassFeature(screens.launch(), "Behavior", R.id.behaviorFragment, "Grade 4 - Room 12") as StudentOverviewFragment
    }

    private fun rows(overview: StudentOverviewFragment) = screens.rowTexts(overview.binding.rvStudentOverview)

    private fun pullDown(layout: SwipeRefreshLayout) = screens.pullDown(layout)

    private val seeded = listOf(listOf("Respectful in class", "5"), listOf("Helped a classmate", "3"), listOf("Late to class", "-1"))

    @Test
    fun showsTheOverviewRowsAndPullingDownLoadsThemAgain() {
        val overview = openOverview()
        screens.waitFor("the overview rows") { rows(overview) == seeded }

        screens.answer(OVERVIEW, JsonParser.parseString(
            """[{"id": "ov1", "title": "Respectful in class", "points": 6},
               {"id": "ov4", "title": "On time all week", "points": 2}]"""))
        pullDown(overview.binding.srlStudentOverview)
        screens.waitFor("the reloaded rows") {
            rows(overview) == listOf(listOf("Respectful in class", "6"), listOf("On time all week", "2"))
        }
    }

    /** A reload the service fails keeps the rows already shown (only a loaded list replaces them). */
    @Test
    fun aFailedReloadKeepsTheRowsShown() {
        val overview = openOverview()
        screens.waitFor("the overview rows") { rows(overview) == seeded }
        BackendStandIn.start().refuse(OVERVIEW, 500)
        try {
            pullDown(overview.binding.srlStudentOverview)
            val end = System.currentTimeMillis() + 1000
            screens.waitFor("the failed reload") { System.currentTimeMillis() > end }
            assertEquals(seeded, rows(overview))
        } finally {
            BackendStandIn.start().refuse(OVERVIEW, 0)
        }
    }
}
