package com.branelor.submit.assignment

import android.view.View
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.branelor.rooms.streams.ui.StreamsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() {
        backend.refuse("v1/assignments/s-9002", 0)
        screens.restore()
    }

    /** Taps the stream's post titled [title] in the class's stream. */
    private fun tapPost(activity: MainActivity, title: String) {
        val stream = screens.openClassFeature(activity, "Streams", R.id.streamsFragment) as StreamsFragment
        var row: View? = null
        screens.waitFor("the $title post") {
            row = screens.rows(stream.binding.rvStreams).firstOrNull { title in screens.texts(it) }
            row != null
        }
        row!!.performClick()
    }

    @Test
    fun classworkPostOpensItsAssignment() {
        val activity = screens.launch()
        tapPost(activity, READING_LOG)
        screens.waitFor("the assignment screen") { screens.destination(activity) == R.id.viewAssignmentFragment }
        val screen = screens.screen(activity) as ViewAssignmentFragment
        screens.waitFor("the assignment") { screen.binding.titleText.text.isNotEmpty() }
        assertEquals(READING_LOG, screen.binding.titleText.text.toString())
        assertEquals("Elena Rivera", screen.binding.teacherText.text.toString())
        assertEquals("Read for 20 minutes each evening and fill in the log.", screen.binding.instructionsText.text.toString())
        assertEquals(true, screen.binding.dueDateText.text.contains("Dec 18, 2026"))
    }

    @Test
    fun assignmentThatCannotLoadSaysSo() {
        backend.refuse("v1/assignments/s-9002", 500)
        val activity = screens.launch()
        tapPost(activity, READING_LOG)
        screens.waitFor("the error") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The assignment could not be loaded.", ShadowToast.getTextOfLatestToast())
    }
}
