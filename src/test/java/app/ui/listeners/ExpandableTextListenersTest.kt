/*
 * Checks two listeners on a real ExpandableTextView in a bare activity.
 * ExpandCollapseClickListener toggles the view between a four-line limit and full height, and
 * ExpandableTextUrlSpan routes link clicks. A link whose app is installed opens in that app by
 * explicit package. Other web links navigate to the web view destination with the URL as argument,
 * and a mail address gets a span whose click does nothing.
 */
package app.ui.listeners

import android.app.Activity
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.navigation.NavAction
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.branelor.core.ui.R
import com.branelor.core.ui.customviews.ExpandableTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ExpandableTextListenersTest {

    private lateinit var activity: Activity
    private lateinit var textView: ExpandableTextView

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        textView = ExpandableTextView(activity)
        val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        // Full width and wrap-content height are the layout params the assertions expect back
        // after each animation.
        column.addView(textView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        activity.setContentView(column)
        textView.setExpandableText((1..40).joinToString(" ") { "line$it" })
        // Runs pending main-looper work so the view is laid out before a test uses it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * One second of looper time is taken to outlast the expand or collapse animation.
     */
    private fun finishAnimation() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun tapExpandsThenCollapsesAndTheAnimationEndReleasesTheHeight() {
        textView.setOnClickListener(ExpandCollapseClickListener(textView, 0))

        textView.performClick()
        // isExpanded changes at tap time; the line limit and height are only checked after the
        // animation.
        assertTrue(textView.isExpanded)
        finishAnimation()
        assertEquals(Int.MAX_VALUE, textView.maxLines)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, textView.layoutParams.height)

        textView.performClick()
        assertFalse(textView.isExpanded)
        finishAnimation()
        // The listener let go of the pinned height, and the four-line limit holds again.
        assertEquals(0, textView.minHeight)
        assertEquals(4, textView.maxLines)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, textView.layoutParams.height)
    }

    /** Shows destinations by only keeping them on the back stack. */
    @Navigator.Name("test")
    private class RecordingNavigator : Navigator<NavDestination>() {
        /**
         * Its name "test" is the one the controller registers it under below.
         */
        override fun createDestination() = NavDestination(this)
    }

    private fun linkSpan(): ExpandableTextUrlSpan {
        val text = textView.text as android.text.Spanned
        // single() throws unless exactly one link span exists, so each test also proves the text
        // got its link.
        return text.getSpans(0, text.length, ExpandableTextUrlSpan::class.java).single()
    }

    @Test
    fun docsLinkOpensInItsAppWhenInstalled() {
        // Registers the package with Robolectric's package manager so the app counts as installed.
        shadowOf(activity.packageManager).installPackage(
            PackageInfo().apply { packageName = "com.google.android.apps.docs.editors.sheets" }
        )
        val url = "https://docs.google.com/spreadsheets/d/42"
        textView.setExpandableText("Grades: <a href=\"$url\">sheet</a>")

        linkSpan().onClick(textView)

        val intent = shadowOf(activity).nextStartedActivity
        // The intent names the app's package explicitly and carries the link as data.
        assertEquals("com.google.android.apps.docs.editors.sheets", intent.`package`)
        assertEquals(Uri.parse(url), intent.data)
    }

    @Test
    fun otherLinksAndLinksWithoutTheirAppOpenTheWebViewAndMailIsLeftAlone() {
        val navigator = RecordingNavigator()
        val controller = NavHostController(activity)
        controller.navigatorProvider.addNavigator("test", navigator)
        // A minimal graph: destination 1 is the start, and the global web view action leads to
        // destination 2.
        val graph = NavGraph(controller.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        graph.addDestination(NavDestination(navigator).apply { id = 1 })
        graph.addDestination(NavDestination(navigator).apply { id = 2 })
        graph.setStartDestination(1)
        graph.putAction(R.id.action_global_generalWebViewFragment, NavAction(2))
        controller.setGraph(graph, null)
        // Lets a NavController lookup from the text view find this controller.
        Navigation.setViewNavController(textView, controller)

        // The Drive app is not installed, so its link falls through to the web view too.
        for (url in listOf("https://school.example.org/menu", "https://drive.google.com/file/d/7")) {
            textView.setExpandableText("See $url")
            linkSpan().onClick(textView)
            assertEquals(2, controller.currentDestination!!.id)
            // The link arrives as the "url" argument.
            assertEquals(url, controller.currentBackStackEntry!!.arguments!!.getString("url"))
            // Returns to destination 1 for the next link.
            controller.popBackStack()
        }
        // Neither link started an activity.
        assertNull(shadowOf(activity).nextStartedActivity)

        textView.setExpandableText("Mail office@school.example.org")
        linkSpan().onClick(textView)
        // The mail address does not navigate and starts nothing.
        assertEquals(1, controller.currentDestination!!.id)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
