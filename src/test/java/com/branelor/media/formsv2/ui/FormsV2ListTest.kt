/*
 * Opens the v2 forms list from the sections menu, and a class's forms tabs from the rooms menu,
 * then waits on row texts or tab labels. The menu keeps Forms only while v1/schools/4514/forms has
 * items, so openForms seeds one item there before opening the section. The rows themselves come
 * from v2/schools/4514/forms, are paged and filtered by the search view, and every change is
 * awaited because it lands asynchronously.
 */
package com.branelor.media.formsv2.ui

import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.forms.ui.RoomsFormsFragment
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The school's forms (v2) opened from the sections menu (v2/schools/4514/forms), and a class's
 * forms opened from the rooms menu: pending and completed tabs with their counts (v1/rooms/7101/forms).
 */
@RunWith(RobolectricTestRunner::class)
class FormsV2ListTest {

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

    @Test
    fun formsSectionListsTheSchoolsForms() {
        val forms = openForms()
        // A lambda, so that each poll of waitFor reads the rows again; it flattens every text of
        // every row into one list.
        val titles = { screens.rowTexts(forms.binding.rvFormsList).flatten() }
        screens.waitFor("the forms") { "Lunch program survey" in titles() }
        // On failure, the message shows the titles actually found.
        assertTrue(titles().toString(), titles().containsAll(
            listOf("Field trip permission slip", "Emergency contact update", "Lunch program survey")))
    }

    /** The Forms section, opened from the sections menu (which keeps Forms only while the school has forms). */
    private fun openForms(): FormsV2ListFragment {
        // This single item only keeps Forms in the menu; the three titles the list shows come from
        // the v2 forms path.
        screens.answer("v1/schools/4514/forms", JsonParser.parseString("""{"items": [{"id": "f201", "title": "Field trip permission slip"}]}"""))
        return screens.openSection("Forms", R.id.formsFragment) as FormsV2ListFragment
    }

    /**
     * Takes the first text of each row, which is the form's title.
     */
    private fun titles(forms: FormsV2ListFragment) = screens.rowTexts(forms.binding.rvFormsList).map { it.first() }

    @Test
    fun searchingFiltersTheFormsByTitle() {
        val forms = openForms()
        screens.waitFor("the forms") { titles(forms).size == 3 }
        // Submit is false: the filter runs as the query changes. "lunch" matches the capitalised
        // title, so matching ignores case.
        forms.searchView.setQuery("lunch", false)
        screens.waitFor("the forms found") { titles(forms) == listOf("Lunch program survey") }
        // Fewer than three characters ask for more instead of searching.
        forms.searchView.setQuery("lu", false)
        assertEquals("Type at least 3 characters to search", forms.binding.formsNoPosts.text.toString())
        // With a query that is too short, the list is hidden and only the hint is shown.
        assertEquals(android.view.View.GONE, forms.binding.rvFormsList.visibility)
        // Clearing the query brings all three forms back.
        forms.searchView.setQuery("", false)
        screens.waitFor("all the forms again") { titles(forms).size == 3 }
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        // Builds 25 forms, with ids p1 to p25 and titles numbered to match.
        val many = (1..25).joinToString(",") { """{"id": "p$it", "title": "Class survey $it"}""" }
        screens.answer("v2/schools/4514/forms", JsonParser.parseString("""{"data": [$many], "nextPage": null}"""))
        val forms = openForms()
        // The stand-in answers 20 a page: 25 forms need the second page, which may already be
        // prefetched once the first is shown.
        screens.waitFor("the first page") { forms.adapter.itemCount >= 20 }
        // Index 19 is the 20th row, the end of the first page, so scrolling there asks for the
        // next page.
        forms.binding.rvFormsList.scrollToPosition(19)
        // Equal to 25, not at least 25, so a page that loaded twice would fail the wait.
        screens.waitFor("the second page") { forms.adapter.itemCount == 25 }
        forms.binding.rvFormsList.scrollToPosition(24)
        screens.waitFor("the last form") { "Class survey 25" in titles(forms) }
    }

    @Test
    fun classFormsShowPendingAndCompletedCounts() {
        // Launches the main screen again and opens the "Forms rooms" feature from the class menu.
        val tabs = (screens.openClassFeature(screens.launch(), "Forms rooms", R.id.roomsFormsFragment) as RoomsFormsFragment).binding.tabLayout
        // getTabAt can return null; such a tab is kept in the list as null instead of being
        // dropped.
        val texts = { (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text?.toString() } }
        screens.waitFor("the counts") { texts() == listOf("Pending (2)", "Completed (1)") }
        assertEquals(listOf("Pending (2)", "Completed (1)"), texts())
    }
}
