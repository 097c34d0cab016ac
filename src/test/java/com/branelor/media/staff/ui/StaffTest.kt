/*
 * Robolectric tests open the Staff section of MainActivity through SectionScreens, wait until its
 * list shows three rows, then tap a row to open the detail sheet and read the contact buttons from
 * the sheet's inner RecyclerView. Each contact button is checked by taking the next intent
 * recorded on the application shadow, so every click is followed by one nextStarted read of the
 * intent it produced. Whether Call starts an ACTION_CALL intent or requests CALL_PHONE depends on
 * granting or denying that permission on the application shadow before the tap. screens.restore
 * runs after every test.
 */
package com.branelor.media.staff.ui

import android.Manifest
import android.content.Intent
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The staff directory (section 105), opened from the sections menu: the list of staff members, a
 * row's detail sheet and its contact buttons (website, call, email), each starting its intent.
 */
@RunWith(RobolectricTestRunner::class)
class StaffTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * The field initializer runs for each test instance, so BackendStandIn.start() is called again
     * per test after the class-level call, and SectionScreens gets whatever that call returns.
     */
    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    /**
     * Returns the activity as well so a test can inspect the permission requests recorded on its
     * shadow.
     */
    private fun openStaff(): Pair<MainActivity, StaffFragment> {
        val activity = screens.launch()
        val staff = screens.openSection(activity, "Staff", R.id.staffFragment) as StaffFragment
        // The test goes on only once the list holds exactly three rows.
        screens.waitFor("the staff list") { screens.rows(staff.binding.rvStaff).size == 3 }
        return activity to staff
    }

    /** Taps the row of [name]; the detail sheet opens with its contact buttons. */
    private fun openDetails(staff: StaffFragment, name: String): StaffDetailBottomSheet {
        // The !! throws if no row shows that name.
        screens.row(staff.binding.rvStaff, name)!!.performClick()
        var sheet: StaffDetailBottomSheet? = null
        screens.waitFor("the detail sheet of $name") {
            // The sheet is looked up by the tag "staff_details" on each poll, and counts as ready
            // only once its view exists and its button list has at least one row.
            sheet = staff.childFragmentManager.findFragmentByTag("staff_details") as StaffDetailBottomSheet?
            sheet?.view != null && buttons(sheet!!).isNotEmpty()
        }
        // Non-null here because waitFor returned only after the condition above held.
        return sheet!!
    }

    private fun buttonList(sheet: StaffDetailBottomSheet) =
        sheet.requireView().findViewById<RecyclerView>(R.id.rvStaffDetailsContainer)

    private fun buttons(sheet: StaffDetailBottomSheet): List<Button> =
        screens.rows(buttonList(sheet)).map { it.findViewById(R.id.btnStaffDetail) }

    /**
     * first throws NoSuchElementException when no button carries that label.
     */
    private fun button(sheet: StaffDetailBottomSheet, label: String) = buttons(sheet).first { it.text == label }

    /**
     * Removes and returns the oldest recorded started intent, or null when none is left.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun listShowsStaffAndDetailButtonsStartWebsiteCallAndEmail() {
        val (_, staff) = openStaff()
        assertEquals(
            listOf(
                listOf("Dana Whitfield", "Principal", "Administration"),
                listOf("Marcus Lee", "Grade 3 teacher", "Teachers"),
                listOf("Priya Natarajan", "School nurse", "Health office"),
            ),
            screens.rowTexts(staff.binding.rvStaff),
        )
        // A search lists the members it matches; cleared, all of them.
        staff.binding.toolbar.menu.performIdentifierAction(R.id.staff_search, 0)
        // The action view is read after performIdentifierAction has acted on the search item.
        val search = staff.binding.toolbar.menu.findItem(R.id.staff_search).actionView as SearchView
        search.setQuery("nurse", false)
        screens.waitFor("the nurse alone") { screens.rowTexts(staff.binding.rvStaff).map { it[0] } == listOf("Priya Natarajan") }
        // An empty query brings all three rows back.
        search.setQuery("", false)
        screens.waitFor("the whole list") { screens.rows(staff.binding.rvStaff).size == 3 }

        val sheet = openDetails(staff, "Dana Whitfield")
        val texts = screens.texts(sheet.requireView())
        // The sheet's first two texts are the member's name, then the role.
        assertEquals(listOf("Dana Whitfield", "Principal"), texts.take(2))
        assertEquals(listOf("Website", "Call", "Email"), buttons(sheet).map { it.text.toString() })

        button(sheet, "Website").performClick()
        nextStarted()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.org/staff/whitfield", it.dataString)
        }

        button(sheet, "Email").performClick()
        nextStarted()!!.let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:dana.whitfield@lakeside.test", it.dataString)
        }

        // CALL_PHONE is granted before the tap, and idle lets pending work run before the started
        // intent is read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        button(sheet, "Call").performClick()
        screens.idle()
        nextStarted()!!.let {
            assertEquals(Intent.ACTION_CALL, it.action)
            assertEquals("tel:+15555550110", it.dataString)
        }
    }

    /** Only the details a member has get a button: no website link, no Website button. */
    @Test
    fun memberWithoutWebsiteHasOnlyCallAndEmail() {
        val (_, staff) = openStaff()
        val sheet = openDetails(staff, "Marcus Lee")
        assertEquals(listOf("Call", "Email"), buttons(sheet).map { it.text.toString() })
    }

    /** Without the phone permission, Call asks for it and starts no call. */
    @Test
    fun callWithoutPhonePermissionAsksForItAndStartsNoCall() {
        val (activity, staff) = openStaff()
        val sheet = openDetails(staff, "Priya Natarajan")
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE)
        button(sheet, "Call").performClick()
        screens.idle()
        // With the permission denied, the activity shadow must record a request for CALL_PHONE
        // alone.
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
        // generateSequence drains every remaining recorded intent until nextStarted returns null,
        // and none of them may be ACTION_CALL.
        assertTrue("no call started", generateSequence { nextStarted() }.none { it.action == Intent.ACTION_CALL })
    }
}
