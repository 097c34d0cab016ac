package com.branelor.media.settings.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.auth.AuthRepository
import backend.BackendStandIn
import base.BaseApplication
import com.branelor.app.R
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.branelor.media.SectionScreens
import com.branelor.media.menu.ui.SectionsMenuFragment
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

        const val ANNOUNCEMENTS = "Lakeside Elementary announcements"
        const val MESSAGES = "Lakeside Elementary messages"
        fun subscription(groupId: Long) = "v1/notification-devices/u100/subscriptions/$groupId"
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)
    private val restores = mutableListOf<() -> Unit>()
    private lateinit var activity: MainActivity

    @After
    fun restore() = restores.forEach { it() }

    /** Puts back what the stand-in holds at [path] after this test (the app may store or change it). */
    private fun keep(path: String) {
        val before = backend.get(path)?.deepCopy()
        restores += { backend.put(path, before) }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (network calls run on other threads). */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        idle()
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            idle()
        }
    }

    private val auth get() = (RuntimeEnvironment.getApplication() as BaseApplication).component.clientProvider.get() as AuthRepository

    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment

    private fun destination() = host().navController.currentDestination?.id

    private fun screen(): Fragment = host().childFragmentManager.primaryNavigationFragment!!

    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }

    /**
     * Launches the app, signs in as alex.rivera on the sign-in screen, then opens the sections menu
     * with the menu button and taps Settings.
     */
    private fun openSettings(): SettingsFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor("the sign-in screen") { destination() == R.id.forcedLogin }
        val login = screen() as LoginFragment
        login.binding!!.viewPager.setCurrentItem(1, false)
        idle()
        val page = login.childFragmentManager.fragments.filterIsInstance<LoginUserPasswordFragment>().single()
        page.binding!!.usernameInput.setText("alex.rivera")
        page.binding!!.passwordInput.setText("lakeside-2026")
        page.binding!!.loginButton.performClick()
        waitFor("the sign-in, with the user's id from v1/users/me") {
            auth.userId.value == "u100" && destination() != R.id.forcedLogin
        }

        activity.binding.menuButton.performClick()
        waitFor("the sections menu") { destination() == R.id.topLevelMenuOne }
        val menu = (screen() as SectionsMenuFragment).binding.primaryRecyclerView
        // The last sections are laid out once the list is scrolled to them.
        waitFor("Settings in the sections menu") { screens.row(menu, "Settings") != null || menu.scrollBy(0, 200).let { false } }
        screens.row(menu, "Settings")!!.performClick()
        waitFor("the settings screen") { destination() == R.id.settingsFragment }
        return screen() as SettingsFragment
    }

    // --- 1. The settings screen, its entries and the notification settings ---

    private fun switch(screen: NotificationsSettingsFragment, name: String): SwitchCompat? =
        children(screen.binding.groupsList).filterIsInstance<SwitchCompat>().firstOrNull { it.text == name }

    @Test
    fun notificationSwitchesAreSavedAsTheDevicesSubscriptionsAndReadBack() {
        restores += { backend.put(subscription(4514), null); backend.put(subscription(4515), null) }
        val settings = openSettings()
        assertTrue(screens.texts(settings.requireView()).containsAll(
            listOf("Notifications", "Time zone", "Language", "Terms of use", "About", "Contact us", "Help", "Sign out")))

        settings.getBinding().notificationsItem.performClick()
        waitFor("the notification settings") { destination() == R.id.notificationsSettingsFragment }
        val notifications = screen() as NotificationsSettingsFragment
        waitFor("the groups of v1/notification-groups") { switch(notifications, MESSAGES) != null }
        assertFalse(switch(notifications, ANNOUNCEMENTS)!!.isChecked)

        switch(notifications, ANNOUNCEMENTS)!!.performClick()
        waitFor("PUT of the announcements subscription") { backend.get(subscription(4514)) != null }
        switch(notifications, MESSAGES)!!.performClick()
        waitFor("PUT of the messages subscription") { backend.get(subscription(4515)) != null }
        waitFor("both read back as subscribed") { notifications.settingsViewModelIds() == setOf(4514L, 4515L) }

        switch(notifications, ANNOUNCEMENTS)!!.performClick()
        waitFor("DELETE of the announcements subscription") { backend.get(subscription(4514)) == null }
        waitFor("read back as unsubscribed") { notifications.settingsViewModelIds() == setOf(4515L) }
        assertFalse(switch(notifications, ANNOUNCEMENTS)!!.isChecked)
        assertTrue(switch(notifications, MESSAGES)!!.isChecked)
    }

    /** Leaving while a save is read back (the stand-in held on the read) ends the read-back with the screen. */
    @Test
    fun leavingNotificationSettingsDuringASaveEndsItsReadBack() {
        var crash: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, error -> crash = error }
        restores += { backend.put(subscription(4514), null); Thread.currentThread().uncaughtExceptionHandler = null }
        openSettings().getBinding().notificationsItem.performClick()
        waitFor("the notification settings") { destination() == R.id.notificationsSettingsFragment }
        val notifications = screen() as NotificationsSettingsFragment
        waitFor("the groups") { switch(notifications, ANNOUNCEMENTS) != null }
        switch(notifications, ANNOUNCEMENTS)!!.performClick()
        waitFor("PUT of the announcements subscription") { backend.get(subscription(4514)) != null }
        synchronized(backend) {
            Thread.sleep(100)
            idle()
            host().navController.navigateUp()
            idle()
        }
        waitFor("back on settings") { destination() == R.id.settingsFragment }
        assertNull(crash)
    }

    private fun NotificationsSettingsFragment.settingsViewModelIds() =
        binding.viewModelBinding!!.settingsState.subscribedIds.value

    @Test
    fun aboutAndHelpShowTheirTextsAndSignOutAsksFirstAndSendsThePushToken() {
        keep("v1/users/u100/sessions/refresh")
        val settings = openSettings()
        // A new push token is kept where the session reads it: signing out sends it.
        Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get().onNewToken("token-77")
        waitFor("the token kept") {
            RuntimeEnvironment.getApplication().getSharedPreferences("app_preferences", 0).getString("firebase_token", null) == "token-77"
        }
        val views = settings.getBinding()
        views.aboutItem.performClick()
        idle()
        assertEquals("Version ${settings.versionName}", ShadowToast.getTextOfLatestToast())
        views.helpItem.performClick()
        idle()
        assertEquals("For help with the app, ask your school's office.", ShadowToast.getTextOfLatestToast())
        views.signOutItem.performClick()
        idle()
        val question = ShadowDialog.getLatestDialog() as AlertDialog
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the user signed out") { !auth.loginStateView.value.content.data }
        assertEquals("token-77", backend.get("v1/users/u100/sessions/refresh").asJsonObject["token"].asString)
    }

    // --- 2. The time zone ---

    private fun chooseTimeZone(settings: SettingsFragment, search: String, zone: String) {
        settings.getBinding().timezoneItem.performClick()
        waitFor("the time zone list") { destination() == R.id.timezoneListFragment }
        val list = screen() as TimezoneListFragment
        val rows = list.binding.timezoneTimezoneRv
        waitFor("the zones of v1/timezones") { screens.row(rows, "America/New_York") != null }
        list.binding.timeSearchEt.setText(search)
        waitFor("the list filtered") { children(rows).flatMap { screens.texts(it) } == listOf(zone) }
        screens.row(rows, zone)!!.performClick()
        waitFor("back on settings") { destination() == R.id.settingsFragment }
    }

    @Test
    fun chosenTimeZoneIsSyncedToTheUserAndShown() {
        keep("v1/users")
        val settings = openSettings()
        assertFalse(settings.getBinding().timezoneValue.text.toString() == "Europe/Madrid")

        chooseTimeZone(settings, "madrid", "Europe/Madrid")
        waitFor("the zone shown") { (screen() as SettingsFragment).getBinding().timezoneValue.text.toString() == "Europe/Madrid" }
        val sent = backend.get("v1/users/u100")!!.asJsonObject["data"].asJsonObject
        assertEquals("u100", sent["id"].asString)
        assertEquals("Europe/Madrid", sent["attributes"].asJsonObject["time_zone"].asString)
        assertEquals("Europe/Madrid", auth.preferences.getString(SettingsStartJob.TIME_ZONE_KEY, null))
        assertEquals("Time zone saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun timeZoneTheServiceRefusesIsNotKept() {
        keep("v1/users")
        backend.put("v1/users", JsonArray())
        val settings = openSettings()
        val before = settings.getBinding().timezoneValue.text.toString()

        chooseTimeZone(settings, "york", "America/New_York")
        waitFor("the failure shown") { ShadowToast.getTextOfLatestToast() == "The time zone could not be saved" }
        assertEquals(before, (screen() as SettingsFragment).getBinding().timezoneValue.text.toString())
        assertEquals("", auth.preferences.getString(SettingsStartJob.TIME_ZONE_KEY, null))
    }

    // --- 3. The terms of use ---

    /** The HTML the WebView was last given (base64 data, or as it was), "" before any. */
    private fun shown(webView: WebView): String = shadowOf(webView).lastLoadDataWithBaseURL?.data ?: ""

    @Test
    fun termsOfUseAreShownFromSettingsAndCloseBackToSettings() {
        openSettings().getBinding().termsItem.performClick()
        waitFor("the terms of use") { destination() == R.id.consultTermsOfUseFragment }
        val terms = screen().requireView()
        val webView = terms.findViewById<WebView>(R.id.webView)
        waitFor("the terms from v1/terms-of-use") { shown(webView).contains("follow your school's news") }
        assertEquals("Terms of use", terms.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)

        terms.findViewById<View>(R.id.actionButton).performClick()
        waitFor("back on settings") { destination() == R.id.settingsFragment }
    }
}
