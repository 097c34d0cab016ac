/*
 * Starts the app under Robolectric with native graphics and checks where each kind of user lands
 * and what that first screen holds. BackendStandIn is started once for the class, before any
 * Application exists, and again for each instance's SectionScreens. SectionScreens launches the
 * activity, reads its navigation destination and texts, and polls conditions with waitFor, because
 * screens load asynchronously. restore runs after every test.
 */
package com.branelor.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import backend.BackendStandIn
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import screens.AppScreen
import app.auth.requests.AuthRequest
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After

/**
 * The app as its launcher starts it, against the backend stand-in. startsFromLauncher is also the
 * README's start command: it prints the texts the first screen shows and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        /** Before the first Application is made: the app builds its network clients at start-up. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    /**
     * JUnit makes a new instance for each test, so every test gets its own SectionScreens.
     */
    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    @Test
    fun startsFromLauncher() {
        val activity = screens.start()
        // With no session, the launcher start must reach forcedLogin before the screen is read.
        screens.waitFor("the sign-in screen, asked for by the school's subscription") { screens.destination(activity) == R.id.forcedLogin }
        val root = activity.window.decorView
        println("First screen: " + activity.resources.getResourceEntryName(screens.destination(activity)!!))
        screens.texts(root).forEach { println("  " + it) }
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height, which it
        // rejects, if the root has no size yet.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist for the stream to open.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start-screen.png")
        // The profile switch stays hidden before sign-in, unlike in the next test.
        assertEquals(View.GONE, activity.binding.swProfileMenu.visibility)
    }

    /** Home, with no section selected, shows the school's first Home section (v1/sections/100/home). */
    @Test
    fun startsForSignedInUserWithProfileSwitch() {
        val activity = screens.launch()
        // launch yields Home straight away, as this immediate assertion shows.
        assertEquals(R.id.homeFragment, screens.destination(activity))
        assertEquals(View.VISIBLE, activity.binding.swProfileMenu.visibility)
        // Posts load asynchronously, so the test waits for a post's text instead of asserting it
        // at once.
        screens.waitFor("the home's posts") { "Spring concert on Friday" in screens.texts(screens.screen(activity).requireView()) }
    }

    @Test
    fun startsSignedInForAReturningUser() {
        // The tokens that an earlier run's sign-in stored renew the session when the app starts.
        runBlocking { screens.auth.authenticate(AuthRequest("alex.rivera", "lakeside-2026")) }
        val activity = screens.start()
        // The ward cache is read from the same component the app uses, so it shows the ward this
        // start selected.
        val wards = screens.component.buildWardRepository().localDataSource.cache
        // Both the user id and the selected ward must be set before Home is awaited.
        screens.waitFor("the user and their ward") { screens.auth.userId.value == "u100" && wards.selectedWard.value.id == "w1" }
        screens.waitFor("Home") { screens.destination(activity) == R.id.homeFragment }
        val menu = screens.openRoomsMenu(activity)
        screens.waitFor("the user's name in the rooms menu") { menu.binding.userName.text == "Alex Rivera" }
    }

    @Test
    fun profileSwitchListsTheWardsAndSelectsOne() {
        // Two wards are set for this test, so a specific row can be picked by name.
        screens.answer("v1/wards", JsonParser.parseString("""[{"id": "w1", "name": "Sam Rivera"}, {"id": "w2", "name": "Ana Rivera"}]"""))
        val activity = screens.signIn()
        activity.binding.swProfileMenu.performClick()
        screens.waitFor("the wards") { screens.destination(activity) == R.id.switch_profile }
        val list = screens.screen(activity).requireView() as RecyclerView
        screens.waitFor("Sam's row") { screens.row(list, "Sam Rivera") != null }
        screens.row(list, "Sam Rivera")!!.performClick()
        val wards = screens.component.buildWardRepository().localDataSource
        screens.waitFor("Sam selected") { wards.cache.selectedWard.value.id == "w1" }
        // The choice is stored under last_selected_ward as well as in the cache.
        assertEquals("kept for the next start", "w1", wards.preferences.getString("last_selected_ward"))
        // Tapping the switch again leaves the ward list for Home.
        activity.binding.swProfileMenu.performClick()
        screens.waitFor("Home again") { screens.destination(activity) == R.id.homeFragment }
    }

    @Test
    fun pushLinkOpensSignInAndKeepsThreadForSignedOutUser() {
        // Without a session the push opens sign-in, but it keeps the target as pendingScreen and
        // the thread id in savedState for after sign-in.
        val activity = screens.openPush("message", """{"class_id":"c1","resource_id":"th1","wards_ids":["w1"]}""")
        assertEquals(R.id.forcedLogin, screens.destination(activity))
        assertEquals(AppScreen.MESSAGES, activity.viewModel.navigator.pendingScreen)
        assertEquals("th1", activity.viewModel.savedState?.getString("chatThreadId"))
    }

    @Test
    fun pushLinkOpensClassStreamForSignedInUser() {
        // onLoggedIn runs before the push, so the activity starts signed in and opens the
        // announcement's details directly, with the stream id saved.
        screens.auth.onLoggedIn(false)
        val activity = screens.openPush("announcement", """{"class_id":"c1","stream_id":"s9","wards_ids":["w1"]}""")
        assertEquals(R.id.announcementDetailsFragment, screens.destination(activity))
        assertEquals("s9", activity.viewModel.savedState?.getString("announcementId"))
    }
}
