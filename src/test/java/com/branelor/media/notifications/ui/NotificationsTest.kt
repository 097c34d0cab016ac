package com.branelor.media.notifications.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import com.google.gson.JsonArray
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The notifications section (110), opened from the sections menu: the section's notifications
 * paged in from the stand-in (title, body, date), the empty message when it has none, and
 * neither when the load fails.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once for the class, before the per-test instances that call start() again in
            // their field initializer.
            BackendStandIn.start()
        }

        /**
         * The path the tests replace through answer(), so the empty and failed cases change only
         * this section's notifications.
         */
        const val NOTIFICATIONS = "api/v1/sections/110/notifications"
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    private fun openNotifications() = screens.openSection("Notifications", R.id.notificationsFragment) as NotificationsFragment

    @Test
    fun showsTheSectionsNotifications() {
        val notifications = openNotifications()
        val list = notifications.binding.rvNotifications
        // Paging delivers the rows asynchronously, so the test polls until the list is visible
        // with exactly three rows rather than reading it right after opening.
        screens.waitFor("the notifications") { list.visibility == View.VISIBLE && screens.rows(list).size == 3 }
        assertEquals(
            listOf(
                listOf("Early dismissal Wednesday", "School lets out at 1:00 pm on Wednesday for staff training.", "2026-12-14T08:00:00-06:00"),
                listOf("Picture day retakes", "Retakes are on Friday morning in the library.", "2026-12-12T09:30:00-06:00"),
                listOf("Winter coat drive", "Bring gently used coats to the front office through December 18.", "2026-12-10T15:00:00-06:00"),
            ),
            screens.rowTexts(list),
        )
        // With rows shown, the empty message must stay hidden.
        assertEquals(View.GONE, notifications.binding.tvEmptyResults.visibility)
    }

    @Test
    fun noNotificationsShowsTheEmptyMessage() {
        // An empty JSON array is a successful load with no items, which is the case that brings up
        // the empty message.
        screens.answer(NOTIFICATIONS, JsonArray())
        val notifications = openNotifications()
        val empty = notifications.binding.tvEmptyResults
        screens.waitFor("the empty message") { empty.visibility == View.VISIBLE }
        assertEquals("No notifications yet", empty.text.toString())
        assertEquals(View.GONE, notifications.binding.rvNotifications.visibility)
    }

    @Test
    fun aFailedLoadShowsNeitherTheListNorTheEmptyMessage() {
        // A null answer is the case this test treats as a failed load: the wait below expects the
        // refresh state to become LoadState.Error.
        screens.answer(NOTIFICATIONS, null)
        val notifications = openNotifications()
        var refresh: LoadState? = null
        // The adapter's load states as the screen's collector reads them, from the current one on.
        notifications.lifecycleScope.launch { notifications.adapter.loadStateFlow.collect { refresh = it.refresh } }
        screens.waitFor("the failed load") { refresh is LoadState.Error }
        // The error state can be seen before the fragment has acted on it, so idle() lets pending
        // work run before the visibilities are checked.
        screens.idle()
        assertEquals(View.GONE, notifications.binding.rvNotifications.visibility)
        assertEquals(View.GONE, notifications.binding.tvEmptyResults.visibility)
    }
}
