package com.branelor.media.organization.ui

import android.widget.CheckBox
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
 * The schools sheet as a signed-in user opens it: the menu button, then the sections menu's
 * current-school row; it lists the user's schools (v1/notification-groups of the backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class SchoolsMenuBottomSheetTest {

    companion object {
        /** Before the first Application is made: the app builds its network clients at start-up. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    @Test
    fun currentSchoolRowOpensTheSheetListingTheUsersSchools() {
        screens.answer("v1/notification-groups", JsonParser.parseString("""[{"id": 4514, "name": "Lakeside Elementary"}, {"id": 4520, "name": "Hillcrest Middle"}]"""))
        val activity = screens.launch()
        val menu = screens.openMenu(activity)
        // The row is clicked only once the menu shows a school name, so the click acts on a loaded
        // menu.
        screens.waitFor("the current school") { menu.binding.tvOrganizationName.text.isNotBlank() }

        menu.binding.clSelectClassWrapper.performClick()
        var sheet: SchoolsMenuBottomSheetDialog? = null
        screens.waitFor("the schools sheet") {
            // The sheet is looked up by type on each poll and counts as open only once its view
            // exists, since requireView below throws without one.
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<SchoolsMenuBottomSheetDialog>().firstOrNull()
            sheet?.view != null
        }
        val schools = sheet!!.requireView().findViewById<RecyclerView>(R.id.schoolsRecyclerView)
        screens.waitFor("the user's schools in the sheet") { screens.rows(schools).isNotEmpty() }
        assertEquals(listOf("Lakeside Elementary", "Hillcrest Middle"), screens.rows(schools).map { (it as CheckBox).text.toString() })
    }
}
