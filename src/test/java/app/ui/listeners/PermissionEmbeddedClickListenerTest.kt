/*
 * Checks that PermissionEmbedded sends taps from both of its layouts to the same two listeners
 * inside a Robolectric activity. The accept and cancel listeners are set once, before either
 * layout is chosen. setSmallDialog(true) then hides the large layout, and the small layout's
 * buttons must reach those same listeners.
 */
package app.ui.listeners

import android.app.Activity
import android.view.View
import com.branelor.core.ui.R
import com.branelor.core.ui.customviews.PermissionEmbedded
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionEmbeddedClickListenerTest {

    @Test
    fun notNowAndTurnOnReachTheirListenersInBothVersions() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val embed = PermissionEmbedded(activity)
        val taps = mutableListOf<String>()
        embed.setOnAcceptClickListener { taps += "accept" }
        embed.setOnCancelClickListener { taps += "cancel" }

        embed.setSmallDialog(false)
        embed.findViewById<View>(R.id.permission_embedded_not_now).performClick()
        embed.findViewById<View>(R.id.permission_embedded_allow).performClick()
        embed.setSmallDialog(true)
        assertEquals(View.GONE, embed.findViewById<View>(R.id.permission_embedded_large).visibility)
        embed.findViewById<View>(R.id.permission_embedded_small_allow).performClick()
        embed.findViewById<View>(R.id.permission_embedded_small_not_now).performClick()

        // The list follows the order of the four clicks, so swapping the listeners in either
        // layout changes it.
        assertEquals(listOf("cancel", "accept", "accept", "cancel"), taps)
    }
}
