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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import android.os.Looper

/**
 * The app as its launcher starts it, against the backend stand-in. startsFromLauncher is also the
 * README's start command: it prints the texts the first screen shows and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    private fun launch(): MainActivity {
        BackendStandIn.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun destinationOf(activity: MainActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.main_host_fragment) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun startsFromLauncher() {
        val activity = launch()
        val root = activity.window.decorView
        println("First screen: " + activity.resources.getResourceEntryName(destinationOf(activity)!!))
        texts(root).forEach { println("  " + it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/start-screen.png")
        assertEquals(R.id.homeFragment, destinationOf(activity))
    }

    @Test
    fun startsWithStoredUser() {
        val payload = java.util.Base64.getUrlEncoder().withoutPadding()
            .encodeToString("""{"email":"alex.rivera@families.test","client":4514,"locale":"en"}""".toByteArray())
        org.robolectric.RuntimeEnvironment.getApplication()
            .getSharedPreferences("app_preferences", 0).edit().putString("user_token", "h.$payload.s").commit()
        val activity = launch()
        // The stored session is taken up by the sign-in screen (a refresh-token exchange); the main
        // screen opens the school's home section for it as well.
        assertEquals(R.id.homeFragment, destinationOf(activity))
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
