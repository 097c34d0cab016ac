/*
 * Exercises push handling end to end. A RemoteMessage is fed to the messaging service that
 * Robolectric builds, the posted notification is read from the shadow NotificationManager, and its
 * content intent is sent. The activity start this records is then run through SectionScreens to
 * see which screen it lands on. Other tests go straight to openPush with a content kind and JSON,
 * or hand a new intent to a running activity. Notification tests grant POST_NOTIFICATIONS first;
 * signed-in cases call onLoggedIn before the activity starts.
 */
package com.branelor.app.application.fcm

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import backend.BackendStandIn
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import screens.AppScreen

/**
 * Push messages: BlackHatFirebaseMessagingService posts a system notification for a message, and
 * its tap opens MainActivity on the screen PushNotificationMapper's content points to (the
 * message kinds AppStartTest does not take: a thread for a signed-in user, classwork for a
 * signed-out one, an unknown kind; an announcement's class stream and post); a school's push tapped while the app is open
 * opens that school's notifications; a new token is registered with the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * The same instance is kept so the token test can read back what was sent to it.
     */
    private val backend = BackendStandIn.start()

    private val screens = SectionScreens(backend)

    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun restore() = screens.restore()

    /**
     * A new service for each call; create runs its onCreate before any message is delivered.
     */
    private fun service() =
        Robolectric.buildService(BlackHatFirebaseMessagingService::class.java).create().get()

    @Test
    fun aPushMessagePostsANotificationWhoseTapOpensTheThreadsMessages() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Title and message fill the notification, while content_type and content decide the
        // screen its tap opens.
        service().onMessageReceived(
            RemoteMessage.Builder("4514@fcm.googleapis.com").setData(
                mapOf(
                    "title" to "Field trip permission slips",
                    "message" to "Anna Miller: Please return the signed slips by Friday.",
                    "secondary_organization_id" to "4514",
                    "content_type" to "message",
                    "content" to """{"class_id":"7101","resource_id":"t-101","wards_ids":["w1"]}""",
                )
            ).build()
        )
        val manager = app.getSystemService(NotificationManager::class.java)
        // single fails the test unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        // Posting also creates the Default channel, which the next line checks.
        assertEquals("Default", notification.channelId)
        assertNotNull(manager.getNotificationChannel("Default"))
        assertEquals("Field trip permission slips", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Anna Miller: Please return the signed slips by Friday.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Signing in after posting but before the tap sends the tap down the signed-in path, to
        // the thread.
        screens.auth.onLoggedIn(false)
        // Sending the PendingIntent only records the activity start; nextStartedActivity hands
        // over that intent, and screens.start launches it.
        notification.contentIntent.send()
        screens.idle()
        val activity = screens.start(shadowOf(app).nextStartedActivity)
        screens.waitFor("the messages list") { screens.destination(activity) == R.id.messagesFragment }
        assertEquals("t-101", activity.viewModel.savedState?.getString("chatThreadId"))
        // Opening the thread also stores its class, 7101, as last_selected_class, which happens
        // after the messages screen appears.
        screens.waitFor("the thread's class") { activity.viewModel.preferences.getString("last_selected_class", "") == "7101" }
    }

    @Test
    fun anAnnouncementPushOpensItsClassStreamAndTheAnnouncement() {
        screens.auth.onLoggedIn(false)
        val activity = screens.openPush("announcement", """{"class_id":"7101","stream_id":"s-9001","wards_ids":["w1"]}""")
        screens.waitFor("the announcement") { screens.destination(activity) == R.id.announcementDetailsFragment }
        val details = screens.screen(activity) as AnnouncementDetailFragment
        screens.waitFor("its body") { details.getBinding().detailsView.isShown }
        assertTrue(details.getBinding().bodyText.text.startsWith("We visit the science museum"))
        // Going up from the details shows the class stream, whose posts then load.
        screens.host(activity).navController.navigateUp()
        val stream = screens.screen(activity) as StreamsFragment
        screens.waitFor("the class's posts") { "Reading log, week 14" in screens.rowTexts(stream.binding.rvStreams).flatten() }
        // A second push, for another class and with no school id, is handled while the app is open.
        getInstrumentation().callActivityOnNewIntent(activity, Intent(activity.intent).apply { removeExtra("secondary_organization_id") }.putExtra("content", """{"class_id":"7102","stream_id":"s-9003","wards_ids":["w1"]}"""))
        // The running activity takes the new intent in place; the saved announcement id changing
        // to s-9003 shows the new content was read.
        screens.waitFor("the second post") { activity.viewModel.savedState?.getString("announcementId") == "s-9003" }
    }

    @Test
    fun withoutThePermissionNoNotificationIsPosted() {
        // No permission is granted in this test, so the manager stays empty even though the
        // message has a title.
        service().onMessageReceived(RemoteMessage.Builder("4514@fcm.googleapis.com").addData("title", "Picture day").build())
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).size())
    }

    @Test
    fun classworkForASignedOutUserOpensSignInAndKeepsClassworkForAfter() {
        val activity = screens.openPush("assignment", """{"class_id":"7102","resource_id":"a-5","wards_ids":["w1"]}""")
        assertEquals(R.id.forcedLogin, screens.destination(activity))
        // Classwork waits as pendingScreen while its class is stored at once; no thread id is
        // saved, since this push is not a message.
        assertEquals(AppScreen.CLASSWORK, activity.viewModel.navigator.pendingScreen)
        assertEquals("7102", activity.viewModel.preferences.getString("last_selected_class", ""))
        assertNull(activity.viewModel.savedState?.getString("chatThreadId"))
    }

    @Test
    fun aSchoolsPushTappedWhileTheAppIsOpenOpensItsNotifications() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screens.auth.onLoggedIn(false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The push arrives only once the session exists, so the tap reaches a signed-in activity.
        screens.waitFor("the session") { activity.viewModel.viewState.value.hasSession }
        service().onMessageReceived(
            RemoteMessage.Builder("4514@fcm.googleapis.com").setData(
                mapOf("title" to "Picture day", "message" to "Tomorrow at 9", "secondary_organization_id" to "4514")
            ).build()
        )
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent.send()
        screens.idle()
        // newIntent delivers the tap's intent to the activity already running instead of starting
        // another.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        screens.waitFor("the school's notifications") { screens.destination(activity) == R.id.notificationsFragment }
    }

    @Test
    fun anUnknownKindOpensNoScreenOfItsOwn() {
        screens.auth.onLoggedIn(false)
        val activity = screens.openPush("survey", """{"class_id":"7101","resource_id":"s-1"}""")
        // An unknown kind falls back to Home and stores no class.
        assertEquals(R.id.homeFragment, screens.destination(activity))
        assertEquals("", activity.viewModel.preferences.getString("last_selected_class", ""))
    }

    @Test
    fun aNewTokenIsRegisteredWithTheBackend() {
        screens.answer("v1/devices/push-token", null)
        service().onNewToken("token-42")
        // Registration is awaited instead of asserted at once; the token is then read from the
        // body the backend received for the path.
        screens.waitFor("the token registration") { backend.get("v1/devices/push-token") != null }
        assertEquals("token-42", backend.get("v1/devices/push-token").asJsonObject["token"].asString)
    }
}
