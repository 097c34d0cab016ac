/*
 * Drives the in-app web view through Robolectric: each test first taps the concert link in a class
 * stream announcement, then works the view's client and download listener directly. openWebView
 * makes the tap real by finding the link span's character range, picking a point on its first line
 * whose text offset falls in that range, and dispatching a down and up pair there. It then drains
 * the intents the activity has started, so later assertions see only what the web view starts. The
 * tests cover which addresses stay in the view and which leave as intents, the fallback for an
 * unhandled intent link, and a download becoming a DownloadManager request.
 */
package com.branelor.core.ui.webview

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.webkit.WebView
import app.streams.ui.ExpandableItemViewHolder
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.media.SectionScreens
import com.branelor.rooms.streams.ui.StreamsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The in-app web view as a user opens it: tapping a link in an announcement of a class stream (its
 * ExpandableTextUrlSpan takes the global action with the page's "url"). Its links go through
 * LinkHandlingWebViewClient, its downloads through DownloadStartListener to the download manager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class WebViewTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Runs once before the class's tests, so the backend is already running when each test
            // instance builds its fields.
            BackendStandIn.start()
        }

        /** The link in the Winter concert announcement of class 7101's stream (the seed). */
        const val CONCERT = "https://example.org/winter-concert"
    }

    /**
     * Each test instance takes its own handle from start(), which SectionScreens uses to read and
     * change what the backend answers.
     */
    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    /** The web view that tapping the concert link in Grade 5 - Room 12's stream opens. */
    private fun openWebView(): Pair<MainActivity, WebView> {
        // launch marks the user as signed in before starting MainActivity.
        val activity = screens.launch()
        val list = (screens.openClassFeature(activity, "Streams", R.id.streamsFragment) as StreamsFragment).binding.rvStreams
        var text: ExpandableTextView? = null
        // Stream rows are bound and laid out over several frames, so the search repeats until a
        // laid-out ExpandableItemViewHolder's description contains the link; rows not laid out are
        // never looked at.
        screens.waitFor("the concert announcement") {
            text = screens.rows(list).map { list.getChildViewHolder(it) }.filterIsInstance<ExpandableItemViewHolder>()
                .map { it.binding.descriptionView }.firstOrNull { CONCERT in it.text.toString() }
            text != null
        }
        // A finger down and up on the link (its ExpandableTextUrlSpan), inside its first line.
        val view = text!!
        // The announcement must carry exactly one ClickableSpan, or single() throws; the range
        // runs from the span's start to its end, e.g. a link on characters 40 to 75 gives 40..75.
        val link = (view.text as Spanned).let { t -> t.getSpans(0, t.length, ClickableSpan::class.java).single().let { t.getSpanStart(it)..t.getSpanEnd(it) } }
        val line = view.layout.getLineForOffset(link.first)
        // Middle of the link's first line in view coordinates: the layout's line top and bottom
        // shifted by the top padding, e.g. a line from 48 to 72 with padding 8 gives 60 + 8 = 68.
        val y = view.totalPaddingTop + (view.layout.getLineTop(line) + view.layout.getLineBottom(line)) / 2f
        // Scans pixels from the left edge for the first x whose text offset lies in the link's
        // range; first() throws if no pixel on that line hits the link.
        val x = (0 until view.width).map { it.toFloat() }.first { view.getOffsetForPosition(it, y) in link }
        // A down then an up at the same point, with event times and meta state all 0, is what the
        // text view's touch handling takes as a tap on the span.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        screens.idle()
        // The tap must have navigated to the web view screen, or the test stops here.
        assertEquals(R.id.webViewFragment, screens.destination(activity))
        // Pulls every intent started so far off the activity's queue, so the tests'
        // nextStartedActivity checks see only intents the web view starts afterwards.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // The fragment's root view is the WebView itself; the cast fails otherwise.
        return activity to (screens.screen(activity) as WebViewFragment).requireView() as WebView
    }

    @Test
    fun linksOpenInTheViewOrInTheAppThatHandlesThem() {
        val (activity, web) = openWebView()
        // The view's first load is exactly the tapped link.
        assertEquals(CONCERT, shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        val started = shadowOf(activity)

        // false means the view loads an ordinary web page itself, so nothing is started outside
        // it.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/calendar"))
        assertEquals(null, started.nextStartedActivity)

        // A tel: link is taken from the view (true) and leaves as a dial intent carrying the same
        // URI unchanged.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:5550142"))
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:5550142", it.dataString)
        }

        // Even with an upper-case extension this link is taken from the view and sent out as a
        // VIEW intent instead of loading in the page.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/menu.PDF"))
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.org/menu.PDF", it.dataString)
        }
    }

    @Test
    fun anIntentLinkNoAppHandlesLoadsItsFallbackPage() {
        val (activity, web) = openWebView()
        val fallback = "https://example.org/get-the-app"
        // The fallback page travels percent-encoded in the S.browser_fallback_url extra; in this
        // test nothing handles the intent itself.
        val link = "intent://scan/#Intent;scheme=zxing;package=org.example.none;" +
            "S.browser_fallback_url=https%3A%2F%2Fexample.org%2Fget-the-app;end"

        // The client takes the link (true), starts no activity, and loads the decoded fallback
        // page into the same view, which stays the current screen.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(fallback, shadowOf(web).lastLoadedUrl)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(R.id.webViewFragment, screens.destination(activity))
    }

    @Test
    fun aDownloadGoesToTheDownloadManagerAndClosesThePage() {
        val (activity, web) = openWebView()
        // A file address on the backend's own base URL.
        val file = backend.baseUrl() + "files/lunch-menu"

        // Calls the listener as the WebView would, with URL, user agent, content disposition, MIME
        // type and length in bytes.
        shadowOf(web).downloadListener.onDownloadStart(
            file, "robolectric", "attachment; filename=\"lunch-menu.pdf\"", "application/pdf", 1024L
        )
        screens.idle()

        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0L))
        assertEquals(file, request.uri.toString())
        // The destination is the public Downloads folder with the name from the content
        // disposition, here lunch-menu.pdf; both sides are compared as URI paths.
        assertEquals(
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lunch-menu.pdf").toURI().path,
            request.destination.path
        )
        // The system notification shows during the download and stays once it completes.
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.notificationVisibility)
        // Handing the download over also leaves the web view screen.
        assertFalse(R.id.webViewFragment == screens.destination(activity))
    }
}
