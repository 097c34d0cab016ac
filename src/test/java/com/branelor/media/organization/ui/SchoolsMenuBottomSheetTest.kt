package com.branelor.media.organization.ui

import android.os.Looper
import android.widget.CheckBox
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthRepository
import backend.BackendStandIn
import base.BaseApplication
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.menu.ui.SectionsMenuFragment
import com.google.gson.JsonParser
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets frames pass (layout, network results on other threads) until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        idle()
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    private fun names(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as CheckBox).text.toString() }

    @Test
    fun currentSchoolRowOpensTheSheetListingTheUsersSchools() {
        val backend = BackendStandIn.start()
        val before = backend.get("v1/notification-groups")
        backend.put("v1/notification-groups", JsonParser.parseString("""[{"id": 4514, "name": "Lakeside Elementary"}, {"id": 4520, "name": "Hillcrest Middle"}]"""))
        try {
            openSheetAndReadItsSchools()
        } finally {
            backend.put("v1/notification-groups", before)
        }
    }

    private fun openSheetAndReadItsSchools() {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).component
        (component.clientProvider.get() as AuthRepository).onLoggedIn(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.binding.menuButton.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment
        waitFor("the sections menu") { host.navController.currentDestination?.id == R.id.topLevelMenuOne }
        val menu = host.childFragmentManager.primaryNavigationFragment as SectionsMenuFragment
        waitFor("the current school") { menu.binding.tvOrganizationName.text.isNotBlank() }

        menu.binding.clSelectClassWrapper.performClick()
        var sheet: SchoolsMenuBottomSheetDialog? = null
        waitFor("the schools sheet") {
            sheet = activity.supportFragmentManager.fragments.filterIsInstance<SchoolsMenuBottomSheetDialog>().firstOrNull()
            sheet?.view != null
        }
        val schools = sheet!!.requireView().findViewById<RecyclerView>(R.id.schoolsRecyclerView)
        waitFor("the user's schools in the sheet") { names(schools).isNotEmpty() }
        assertEquals(listOf("Lakeside Elementary", "Hillcrest Middle"), names(schools))
    }
}
