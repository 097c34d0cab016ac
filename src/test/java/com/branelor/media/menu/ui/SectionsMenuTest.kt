/*
 * Opens the sections menu from the main screen and checks which sections and schools it lists and
 * where a tap leads. openMenu waits for the expected titles with containsAll, because Forms comes
 * and goes with a separate forms check. Where that check changes nothing, menuAfterFormsCheck
 * waits a fixed time instead. The school test reads the view model's coroutine job to know when a
 * failing switch has finished.
 */
package com.branelor.media.menu.ui

import androidx.lifecycle.viewModelScope
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sections menu as a signed-in user opens it from the main screen's menu button, against the
 * backend stand-in: the current school's sections (v1/schools/4514/sections), the one tapped
 * opened, and the Forms v2 section kept only while the school has forms (v1/schools/4514/forms).
 */
@RunWith(RobolectricTestRunner::class)
class SectionsMenuTest {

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

    /** The titles of the sections the menu lists now (its rows beyond the screen included). */
    private fun sections(menu: SectionsMenuFragment): List<String> = menu.adapter.currentList.map { it.title }

    /**
     * Every expected title except Forms, whose presence depends on the forms check.
     */
    private val otherSections = listOf("Home", "News", "Live feed", "Athletics", "Staff", "Dining", "Feed", "Settings", "Events", "Notifications", "Documents")

    /** Signs the user in, starts the main screen, opens the menu with its menu button and waits until it lists the seeded sections. */
    private fun openMenu(): Pair<MainActivity, SectionsMenuFragment> {
        val activity = screens.launch()
        val menu = screens.openMenu(activity)
        // containsAll, not equality, because Forms may still be listed or not yet removed.
        screens.waitFor("the school's sections") { sections(menu).containsAll(otherSections) }
        return activity to menu
    }

    /** Opens the menu and waits until it lists the seeded sections and its forms check had time to answer. */
    private fun menuAfterFormsCheck(): SectionsMenuFragment {
        val (_, menu) = openMenu()
        // A kept Forms row leaves nothing to wait on, so the test waits 1.5 s of wall-clock time,
        // with the deadline fixed once, before it reads the menu.
        val settled = System.currentTimeMillis() + 1_500
        screens.waitFor("the forms check") { System.currentTimeMillis() > settled }
        return menu
    }

    /** The menu lists the school's sections; the Home row opens Home with its section's posts, events and menus (v1/sections/100/home). */
    @Test
    fun menuListsTheSchoolsSectionsAndOpensTheOneTapped() {
        val (activity, menu) = openMenu()
        val list = menu.binding.primaryRecyclerView
        screens.row(list, "Home")!!.performClick()
        // Waits for both the destination and a home item, because the home's content loads after
        // the navigation.
        screens.waitFor("the home's items") { screens.destination(activity) == R.id.homeFragment && "Winter concert" in screens.texts(screens.screen(activity).requireView()) }
        assertTrue(screens.texts(screens.screen(activity).requireView()).containsAll(listOf("Spring concert on Friday", "Lunch: Chicken tacos")))
    }

    /**
     * The user's own schools (v1/notification-groups) are listed in the menu; a tapped one becomes the current school
     * once it loads: while v1/schools/4520 fails (404), the tap does not crash and the current school stays stored.
     */
    @Test
    fun tappedSchoolOfTheUsersBecomesCurrentWithItsSections() {
        // Three groups are seeded, but only the two marked is_my_organization are listed; 4530 has
        // no flag and is left out, as the wait below expects.
        screens.answer("v1/notification-groups", JsonParser.parseString("""[{"id": 4514, "name": "Lakeside Elementary", "is_my_organization": true},
            {"id": 4520, "name": "Hillcrest Middle", "is_my_organization": true}, {"id": 4530, "name": "District office"}]"""))
        val menu = screens.openMenu(screens.launch())
        val schools = menu.binding.othersRecyclerView
        screens.waitFor("the user's schools") { screens.rowTexts(schools) == listOf(listOf("Lakeside Elementary"), listOf("Hillcrest Middle")) }
        // Index 1 is the second school row.
        schools.getChildAt(1).performClick()
        // The last child job of the view model's scope is taken as the switch the tap just
        // started.
        val failed = menu.schoolsViewModel.viewModelScope.coroutineContext.job.children.last()
        screens.waitFor("the failed switch") { failed.isCompleted }
        // The switch completes without being cancelled, so its 404 is handled inside it.
        assertFalse(failed.isCancelled)
        // The stored school id stays 4514; 0L is returned only when nothing is stored.
        assertEquals(4514L, menu.schoolsViewModel.sharedPreferencesManager.getLong("current_school_id", 0L))
        screens.answer("v1/schools/4520", JsonParser.parseString("""{"id": 4520, "name": "Hillcrest Middle"}"""))
        screens.answer("v1/schools/4520/sections", JsonParser.parseString("""[{"id": "201", "name": "Hawks news", "type": "NEWS", "title": "Hawks news"}]"""))
        // With 4520 and its sections now answered, the same tap switches the school.
        schools.getChildAt(1).performClick()
        // The list is replaced by the new school's one section, not merged with the old ones.
        screens.waitFor("Hillcrest's sections") { sections(menu) == listOf("Hawks news") }
        assertEquals("Hillcrest Middle", menu.binding.tvOrganizationName.text.toString())
    }

    @Test
    fun formsSectionIsLeftOutWhileTheSchoolHasNoForms() {
        // An empty items list counts as a school without forms.
        screens.answer("v1/schools/4514/forms", JsonParser.parseString("""{"items": []}"""))
        val (_, menu) = openMenu()
        screens.waitFor("the Forms section left out") { "Forms" !in sections(menu) }
        // Set comparison: with Forms gone, exactly the other sections remain, whatever their
        // order.
        assertEquals(otherSections.toSet(), sections(menu).toSet())
    }

    @Test
    fun formsSectionShowsWhenTheSchoolHasForms() {
        screens.answer("v1/schools/4514/forms", JsonParser.parseString("""{"items": [{"id": "f1", "title": "Field trip permission"}]}"""))
        // Forms is listed before the check as well, so only the fixed wait shows that the check
        // keeps it.
        assertTrue("Forms" in sections(menuAfterFormsCheck()))
    }

    /** A forms check that fails leaves the menu as it was: the Forms section stays. */
    @Test
    fun formsSectionStaysWhenTheFormsCheckFails() {
        // A null answer is expected to make the check fail; the menu should keep Forms anyway.
        screens.answer("v1/schools/4514/forms", null)
        assertTrue("Forms" in sections(menuAfterFormsCheck()))
    }
}
