package com.branelor.media.settings.ui

import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import settings.SettingsStartJob

/**
 * The settings section (108) as a user signed in on the sign-in screen (alex.rivera, user id u100)
 * opens it from the sections menu, against the backend stand-in: its entries, the notification
 * groups' switches (the device's subscriptions), the time zone list and the synced time zone, and
 * the terms of use.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        /** Before the first Application is made: the app builds its network clients at start-up. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        /**
         * Switch labels as the notification settings list them; the read-back id sets pair this
         * group with id 4514 and MESSAGES with 4515.
         */
        const val ANNOUNCEMENTS = "Lakeside Elementary announcements"
        const val MESSAGES = "Lakeside Elementary messages"
        fun subscription(groupId: Long) = "v1/notification-devices/u100/subscriptions/$groupId"
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)
    /**
     * Set by openSettings; destination, screen and host read it, so it is usable only after
     * openSettings has run.
     */
    private lateinit var activity: MainActivity

    @After
    fun restore() {
        screens.restore()
        // Removes the handler one test installs to record crashes, so later tests on this thread
        // don't have errors caught into a stale variable.
        Thread.currentThread().uncaughtExceptionHandler = null
    }

    /** Puts back what the stand-in holds at [path] after this test (the app may store or change it). */
    private fun keep(path: String) = screens.answer(path, backend.get(path)?.deepCopy())

    /** Signs in as alex.rivera on the sign-in screen, then opens Settings from the sections menu. */
    private fun openSettings() = screens.openSection(screens.signIn().also { activity = it }, "Settings", R.id.settingsFragment) as SettingsFragment

    // --- 1. The settings screen, its entries and the notification settings ---

    private fun switch(screen: NotificationsSettingsFragment, name: String): SwitchCompat? =
        screens.rows(screen.binding.groupsList).filterIsInstance<SwitchCompat>().firstOrNull { it.text == name }

    @Test
    fun notificationSwitchesAreSavedAsTheDevicesSubscriptionsAndReadBack() {
        // Clearing both subscriptions first makes both switches start off, so the first click on
        // each is a subscribe.
        screens.answer(subscription(4514), null)
        screens.answer(subscription(4515), null)
        val settings = openSettings()
        // The entries are matched by text anywhere in the screen, in any order.
        assertTrue(screens.texts(settings.requireView()).containsAll(
            listOf("Notifications", "Time zone", "Language", "Terms of use", "About", "Contact us", "Help", "Sign out")))

        settings.getBinding().notificationsItem.performClick()
        screens.waitFor("the notification settings") { screens.destination(activity) == R.id.notificationsSettingsFragment }
        val notifications = screens.screen(activity) as NotificationsSettingsFragment
        // switch returns null until the MESSAGES row is bound, so this waits for the group list to
        // load.
        screens.waitFor("the groups of v1/notification-groups") { switch(notifications, MESSAGES) != null }
        assertFalse(switch(notifications, ANNOUNCEMENTS)!!.isChecked)

        switch(notifications, ANNOUNCEMENTS)!!.performClick()
        // Read back before the next switch, so no earlier read-back can land after a later one.
        screens.waitFor("the announcements subscription read back") { notifications.settingsViewModelIds() == setOf(4514L) }
        switch(notifications, MESSAGES)!!.performClick()
        screens.waitFor("PUT of the messages subscription") { backend.get(subscription(4515)) != null }
        screens.waitFor("both read back as subscribed") { notifications.settingsViewModelIds() == setOf(4514L, 4515L) }

        switch(notifications, ANNOUNCEMENTS)!!.performClick()
        // A second click on the checked announcements switch removes its stored subscription, so
        // 4514's path reads null again.
        screens.waitFor("DELETE of the announcements subscription") { backend.get(subscription(4514)) == null }
        screens.waitFor("read back as unsubscribed") { notifications.settingsViewModelIds() == setOf(4515L) }
        assertFalse(switch(notifications, ANNOUNCEMENTS)!!.isChecked)
        assertTrue(switch(notifications, MESSAGES)!!.isChecked)
    }

    /** Leaving while a save is read back (the stand-in held on the read) ends the read-back with the screen. */
    @Test
    fun leavingNotificationSettingsDuringASaveEndsItsReadBack() {
        var crash: Throwable? = null
        // Records any uncaught error on the test thread, such as one from a read-back that
        // outlives the screen, so the final assertion can check for it.
        Thread.currentThread().setUncaughtExceptionHandler { _, error -> crash = error }
        screens.answer(subscription(4514), null)
        openSettings().getBinding().notificationsItem.performClick()
        screens.waitFor("the notification settings") { screens.destination(activity) == R.id.notificationsSettingsFragment }
        val notifications = screens.screen(activity) as NotificationsSettingsFragment
        screens.waitFor("the groups") { switch(notifications, ANNOUNCEMENTS) != null }
        switch(notifications, ANNOUNCEMENTS)!!.performClick()
        screens.waitFor("PUT of the announcements subscription") { backend.get(subscription(4514)) != null }
        synchronized(backend) {
            Thread.sleep(100)
            screens.idle()
            // Pops the notification settings while the read-back of the saved switch is still
            // pending.
            screens.host(activity).navController.navigateUp()
            screens.idle()
        }
        screens.waitFor("back on settings") { screens.destination(activity) == R.id.settingsFragment }
        // Null means leaving the screen surfaced no error from the cut-off read-back.
        assertNull(crash)
    }

    private fun NotificationsSettingsFragment.settingsViewModelIds() =
        binding.viewModelBinding!!.settingsState.subscribedIds.value

    @Test
    fun aboutAndHelpShowTheirTextsAndSignOutAsksFirstAndSendsThePushToken() {
        // Sign-out writes the token to this path, so its value is put back after the test.
        keep("v1/users/u100/sessions/refresh")
        val settings = openSettings()
        // A new push token is kept where the session reads it: signing out sends it.
        Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get().onNewToken("token-77")
        screens.waitFor("the token kept") {
            // The wait ends only when shared preferences hold the new token, so the sign-out below
            // reads this one.
            RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0).getString("firebase_token", null) == "token-77"
        }
        val views = settings.getBinding()
        views.aboutItem.performClick()
        screens.idle()
        // versionName is read from the fragment itself, so the toast is checked against the value
        // it shows.
        assertEquals("Version ${settings.versionName}", ShadowToast.getTextOfLatestToast())
        views.helpItem.performClick()
        screens.idle()
        assertEquals("For help with the app, ask your school's office.", ShadowToast.getTextOfLatestToast())
        views.signOutItem.performClick()
        screens.idle()
        // Sign-out first asks through a dialog; the latest dialog is that question, and its
        // positive button confirms.
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The login state's data flag turns false once sign-out has finished.
        screens.waitFor("the user signed out") { !screens.auth.loginStateView.value.content.data }
        assertEquals("token-77", backend.get("v1/users/u100/sessions/refresh").asJsonObject["token"].asString)
    }

    // --- 2. The time zone ---

    private fun chooseTimeZone(settings: SettingsFragment, search: String, zone: String) {
        settings.getBinding().timezoneItem.performClick()
        screens.waitFor("the time zone list") { screens.destination(activity) == R.id.timezoneListFragment }
        val list = screens.screen(activity) as TimezoneListFragment
        val rows = list.binding.timezoneTimezoneRv
        // America/New_York being present marks the list as loaded before searching.
        screens.waitFor("the zones of v1/timezones") { screens.row(rows, "America/New_York") != null }
        list.binding.timeSearchEt.setText(search)
        // The wait holds until the filter leaves only the asked zone, so the row clicked next is
        // the right one; for example, "madrid" leaves just Europe/Madrid.
        screens.waitFor("the list filtered") { screens.rowTexts(rows).flatten() == listOf(zone) }
        screens.row(rows, zone)!!.performClick()
        // Choosing a row returns to settings, which the callers rely on before checking the shown
        // zone.
        screens.waitFor("back on settings") { screens.destination(activity) == R.id.settingsFragment }
    }

    @Test
    fun chosenTimeZoneIsSyncedToTheUserAndShown() {
        // Saving the time zone writes under v1/users, so its value is put back afterwards.
        keep("v1/users")
        val settings = openSettings()
        // Makes sure the zone about to be chosen isn't already shown, or the later wait could pass
        // with no change.
        assertFalse(settings.getBinding().timezoneValue.text.toString() == "Europe/Madrid")

        chooseTimeZone(settings, "madrid", "Europe/Madrid")
        // The settings screen is fetched again after navigating back rather than reusing the
        // reference passed in.
        screens.waitFor("the zone shown") { (screens.screen(activity) as SettingsFragment).getBinding().timezoneValue.text.toString() == "Europe/Madrid" }
        val sent = backend.get("v1/users/u100")!!.asJsonObject["data"].asJsonObject
        assertEquals("u100", sent["id"].asString)
        assertEquals("Europe/Madrid", sent["attributes"].asJsonObject["time_zone"].asString)
        // The chosen zone is also kept locally under TIME_ZONE_KEY.
        assertEquals("Europe/Madrid", screens.auth.preferences.getString(SettingsStartJob.TIME_ZONE_KEY, null))
        assertEquals("Time zone saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun timeZoneTheServiceRefusesIsNotKept() {
        // An empty array at v1/users is the answer this test uses for a refusal; the failure toast
        // awaited below shows the app treated it as one.
        screens.answer("v1/users", JsonArray())
        val settings = openSettings()
        val before = settings.getBinding().timezoneValue.text.toString()

        chooseTimeZone(settings, "york", "America/New_York")
        screens.waitFor("the failure shown") { ShadowToast.getTextOfLatestToast() == "The time zone could not be saved" }
        // The shown zone stays what it was before the refused choice.
        assertEquals(before, (screens.screen(activity) as SettingsFragment).getBinding().timezoneValue.text.toString())
        assertEquals("", screens.auth.preferences.getString(SettingsStartJob.TIME_ZONE_KEY, null))

        // The list's back arrow closes it.
        (screens.screen(activity) as SettingsFragment).getBinding().timezoneItem.performClick()
        screens.waitFor("the time zone list") { screens.destination(activity) == R.id.timezoneListFragment }
        // The back arrow is found as the first ImageButton among the top nav's children, not by
        // id.
        screens.rows((screens.screen(activity) as TimezoneListFragment).binding.topNav).first { it is ImageButton }.performClick()
        screens.waitFor("back on settings") { screens.destination(activity) == R.id.settingsFragment }
    }

    // --- 3. The terms of use ---

    /** The HTML the WebView was last given (base64 data, or as it was), "" before any. */
    private fun shown(webView: WebView): String = shadowOf(webView).lastLoadDataWithBaseURL?.data ?: ""

    @Test
    fun termsOfUseAreShownFromSettingsAndCloseBackToSettings() {
        openSettings().getBinding().termsItem.performClick()
        screens.waitFor("the terms of use") { screens.destination(activity) == R.id.consultTermsOfUseFragment }
        val terms = screens.screen(activity).requireView()
        val webView = terms.findViewById<WebView>(R.id.webView)
        screens.waitFor("the terms from v1/terms-of-use") { shown(webView).contains("follow your school's news") }
        assertEquals("Terms of use", terms.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)

        // The action button closes the terms and returns to settings.
        terms.findViewById<View>(R.id.actionButton).performClick()
        screens.waitFor("back on settings") { screens.destination(activity) == R.id.settingsFragment }
    }
}
