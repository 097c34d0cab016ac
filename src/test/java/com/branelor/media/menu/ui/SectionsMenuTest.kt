package com.branelor.media.menu.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthRepository
import backend.BackendStandIn
import base.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    private val backend = BackendStandIn.start()
    private val restores = mutableListOf<() -> Unit>()

    @After
    fun restore() = restores.reversed().forEach { it() }

    /** Sets what the stand-in answers at [path] for this test only. */
    private fun answer(path: String, value: JsonElement?) {
        val before = backend.get(path)
        backend.put(path, value)
        restores += { backend.put(path, before) }
    }

    /** Signs the user in, starts the main screen and opens the menu with its menu button. */
    private fun openMenu(): Pair<MainActivity, SectionsMenuFragment> {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).component
        (component.clientProvider.get() as AuthRepository).onLoggedIn(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.binding.menuButton.performClick()
        waitFor("the sections menu") { destination(activity) == R.id.topLevelMenuOne }
        return activity to screen(activity) as SectionsMenuFragment
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment

    private fun destination(activity: MainActivity) = host(activity).navController.currentDestination?.id

    private fun screen(activity: MainActivity) = host(activity).childFragmentManager.primaryNavigationFragment!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets frames pass (layout, network results on other threads) until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        waitFor({ what }, done)
    }

    private fun waitFor(what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        idle()
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for ${what()}" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /** The titles of the sections the menu lists now (its rows beyond the screen included). */
    private fun sections(menu: SectionsMenuFragment): List<String> = menu.adapter.currentList.map { it.title }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val otherSections = listOf("Home", "News", "Live feed", "Athletics", "Staff", "Dining", "Feed", "Settings", "Events", "Notifications", "Documents")

    /** Opens the menu and waits until it lists the seeded sections and its forms check had time to answer. */
    private fun menuAfterFormsCheck(): SectionsMenuFragment {
        val (_, menu) = openMenu()
        waitFor({ "the school's sections, listed: ${sections(menu)}" }) { sections(menu).containsAll(otherSections) }
        val settled = System.currentTimeMillis() + 1_500
        waitFor("the forms check") { System.currentTimeMillis() > settled }
        return menu
    }

    /** The menu lists the school's sections; the Home row opens Home with its section's posts, events and menus (v1/sections/100/home). */
    @Test
    fun menuListsTheSchoolsSectionsAndOpensTheOneTapped() {
        val (activity, menu) = openMenu()
        waitFor({ "the school's sections, listed: ${sections(menu)}" }) { sections(menu).containsAll(otherSections) }
        val list = menu.binding.primaryRecyclerView
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Home" in texts(it) }.performClick()
        waitFor("the home's items") { destination(activity) == R.id.homeFragment && "Winter concert" in texts(screen(activity).requireView()) }
        assertTrue(texts(screen(activity).requireView()).containsAll(listOf("Spring concert on Friday", "Lunch: Chicken tacos")))
    }

    /** The user's own schools (v1/notification-groups) are listed in the menu; a tapped one becomes the current school. */
    @Test
    fun tappedSchoolOfTheUsersBecomesCurrentWithItsSections() {
        answer("v1/notification-groups", JsonParser.parseString("""[{"id": 4514, "name": "Lakeside Elementary", "is_my_organization": true},
            {"id": 4520, "name": "Hillcrest Middle", "is_my_organization": true}, {"id": 4530, "name": "District office"}]"""))
        answer("v1/schools/4520", JsonParser.parseString("""{"id": 4520, "name": "Hillcrest Middle"}"""))
        answer("v1/schools/4520/sections", JsonParser.parseString("""[{"id": "201", "name": "Hawks news", "type": "NEWS", "title": "Hawks news"}]"""))
        val (_, menu) = openMenu()
        val schools = menu.binding.othersRecyclerView
        waitFor("the user's schools") { (0 until schools.childCount).map { texts(schools.getChildAt(it)) } == listOf(listOf("Lakeside Elementary"), listOf("Hillcrest Middle")) }
        schools.getChildAt(1).performClick()
        waitFor({ "Hillcrest's sections, listed: ${sections(menu)}" }) { sections(menu) == listOf("Hawks news") }
        assertEquals("Hillcrest Middle", menu.binding.tvOrganizationName.text.toString())
    }

    @Test
    fun formsSectionIsLeftOutWhileTheSchoolHasNoForms() {
        answer("v1/schools/4514/forms", JsonParser.parseString("""{"items": []}"""))
        val (_, menu) = openMenu()
        waitFor({ "the school's sections, listed: ${sections(menu)}" }) { sections(menu).containsAll(otherSections) }
        waitFor("the Forms section left out") { "Forms" !in sections(menu) }
        assertEquals(otherSections.toSet(), sections(menu).toSet())
    }

    @Test
    fun formsSectionShowsWhenTheSchoolHasForms() {
        answer("v1/schools/4514/forms", JsonParser.parseString("""{"items": [{"id": "f1", "title": "Field trip permission"}]}"""))
        assertTrue("Forms" in sections(menuAfterFormsCheck()))
    }

    /** A forms check that fails leaves the menu as it was: the Forms section stays. */
    @Test
    fun formsSectionStaysWhenTheFormsCheckFails() {
        answer("v1/schools/4514/forms", null)
        assertTrue("Forms" in sections(menuAfterFormsCheck()))
    }
}
