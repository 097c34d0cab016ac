package com.branelor.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import com.branelor.app.main.activity.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.os.Looper
import app.auth.AuthRepository
import base.BaseApplication
import org.robolectric.RuntimeEnvironment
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

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    private fun launch(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun destinationOf(activity: MainActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun startsFromLauncher() {
        val activity = launch()
        screens.waitFor("the sign-in screen, asked for by the school's subscription") { destinationOf(activity) == R.id.forcedLogin }
        val root = activity.window.decorView
        println("First screen: " + activity.resources.getResourceEntryName(destinationOf(activity)!!))
        texts(root).forEach { println("  " + it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start-screen.png")
        assertEquals(View.GONE, activity.binding.swProfileMenu.visibility)
    }

    @Test
    fun startsForSignedInUserWithProfileSwitch() {
        signIn()
        val activity = launch()
        assertEquals(R.id.homeFragment, destinationOf(activity))
        assertEquals(View.VISIBLE, activity.binding.swProfileMenu.visibility)
    }

    @Test
    fun startsSignedInForAReturningUser() {
        // The tokens that an earlier run's sign-in stored renew the session when the app starts.
        runBlocking { auth().authenticate(AuthRequest("alex.rivera", "lakeside-2026")) }
        val activity = launch()
        val wards = component().buildWardRepository().localDataSource.cache
        screens.waitFor("the user and their ward") { auth().userId.value == "u100" && wards.selectedWard.value.id == "w1" }
        screens.waitFor("Home") { destinationOf(activity) == R.id.homeFragment }
        val menu = screens.openRoomsMenu(activity)
        screens.waitFor("the user's name in the rooms menu") { menu.binding.userName.text == "Alex Rivera" }
    }

    @Test
    fun profileSwitchListsTheWardsAndSelectsOne() {
        screens.answer("v1/wards", JsonParser.parseString("""[{"id": "w1", "name": "Sam Rivera"}, {"id": "w2", "name": "Ana Rivera"}]"""))
        val activity = screens.signIn()
        activity.binding.swProfileMenu.performClick()
        screens.waitFor("the wards") { destinationOf(activity) == R.id.switch_profile }
        val list = screens.screen(activity).requireView() as RecyclerView
        screens.waitFor("Sam's row") { screens.row(list, "Sam Rivera") != null }
        screens.row(list, "Sam Rivera")!!.performClick()
        screens.waitFor("Sam selected") { component().buildWardRepository().localDataSource.cache.selectedWard.value.id == "w1" }
        activity.binding.swProfileMenu.performClick()
        screens.waitFor("Home again") { destinationOf(activity) == R.id.homeFragment }
    }

    private fun component() = (RuntimeEnvironment.getApplication() as BaseApplication).component

    private fun auth() = component().clientProvider.get() as AuthRepository

    /** Marks the user signed in, as the sign-in screen does after a successful sign-in. */
    private fun signIn() {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).component
        (component.clientProvider.get() as AuthRepository).onLoggedIn(false)
    }

    private fun pushIntent(contentType: String, content: String) =
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("secondary_organization_id", "4514")
            .putExtra("content_type", contentType)
            .putExtra("content", content)

    @Test
    fun pushLinkOpensSignInAndKeepsThreadForSignedOutUser() {
        val activity = launch(pushIntent("message", """{"class_id":"c1","resource_id":"th1","wards_ids":["w1"]}"""))
        assertEquals(R.id.forcedLogin, destinationOf(activity))
        assertEquals(AppScreen.MESSAGES, activity.viewModel.navigator.pendingScreen)
        assertEquals("th1", activity.viewModel.savedState?.getString("chatThreadId"))
    }

    @Test
    fun pushLinkOpensClassStreamForSignedInUser() {
        signIn()
        val activity = launch(pushIntent("announcement", """{"class_id":"c1","stream_id":"s9","wards_ids":["w1"]}"""))
        assertEquals(R.id.announcementDetailsFragment, destinationOf(activity))
        assertEquals("s9", activity.viewModel.savedState?.getString("announcementId"))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
