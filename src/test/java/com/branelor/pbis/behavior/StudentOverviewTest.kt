package com.branelor.pbis.behavior

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendStandIn
import base.BaseApplication
import classes.ClassesRepository
import com.branelor.app.R
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The behavior section of a class (c1), opened as MainActivity opens a rooms section: the
 * student's overview rows (title, points) from the stand-in, and pulling the list down loads them
 * again.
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

    /** Signs in, selects class c1 among the user's classes and opens its behavior section. */
    private fun openOverview(): StudentOverviewFragment {
        val activity = screens.launch()
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).component
        runBlocking { (component.sessionMapProvider.get() as ClassesRepository).setCurrentClass("c1") }
        activity.navigateTo(R.id.behaviorFragment, null)
        screens.waitFor("the behavior screen") { screens.destination(activity) == R.id.behaviorFragment }
        return screens.screen(activity) as StudentOverviewFragment
    }

    private fun rows(overview: StudentOverviewFragment) = screens.rowTexts(overview.binding.rvStudentOverview)

    private fun pullDown(layout: SwipeRefreshLayout) = screens.pullDown(layout)

    @Test
    fun showsTheOverviewRowsAndPullingDownLoadsThemAgain() {
        val overview = openOverview()
        val seeded = listOf(listOf("Respectful in class", "5"), listOf("Helped a classmate", "3"), listOf("Late to class", "-1"))
        screens.waitFor("the overview rows") { rows(overview) == seeded }

        screens.answer(OVERVIEW, JsonParser.parseString(
            """[{"id": "ov1", "title": "Respectful in class", "points": 6},
               {"id": "ov4", "title": "On time all week", "points": 2}]"""))
        pullDown(overview.binding.srlStudentOverview)
        screens.waitFor("the reloaded rows") {
            rows(overview) == listOf(listOf("Respectful in class", "6"), listOf("On time all week", "2"))
        }
    }
}
