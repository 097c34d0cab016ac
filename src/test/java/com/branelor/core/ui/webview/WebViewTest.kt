package com.branelor.core.ui.webview

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.webkit.WebView
import androidx.core.os.bundleOf
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The in-app web view as the app opens it (the global action of a link in an expandable text,
 * with the page's "url"): its links go through LinkHandlingWebViewClient, its downloads through
 * DownloadStartListener to the system's download manager.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    /** The signed-in main screen with the web view open on [url]. */
    private fun openWebView(url: String): Pair<MainActivity, WebView> {
        val activity = screens.launch()
        screens.host(activity).navController.navigate(R.id.action_global_generalWebViewFragment, bundleOf("url" to url))
        screens.idle()
        assertEquals(R.id.webViewFragment, screens.destination(activity))
        while (shadowOf(activity).nextStartedActivity != null) Unit
        return activity to (screens.screen(activity) as WebViewFragment).requireView() as WebView
    }

    @Test
    fun linksOpenInTheViewOrInTheAppThatHandlesThem() {
        val page = backend.baseUrl() + "pages/welcome"
        val (activity, web) = openWebView(page)
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        val started = shadowOf(activity)

        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.org/calendar"))
        assertEquals(null, started.nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(web, "tel:5550142"))
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_DIAL, it.action)
            assertEquals("tel:5550142", it.dataString)
        }

        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/menu.PDF"))
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.org/menu.PDF", it.dataString)
        }
    }

    @Test
    fun anIntentLinkNoAppHandlesLoadsItsFallbackPage() {
        val (activity, web) = openWebView(backend.baseUrl() + "pages/welcome")
        val fallback = "https://example.org/get-the-app"
        val link = "intent://scan/#Intent;scheme=zxing;package=org.example.none;" +
            "S.browser_fallback_url=https%3A%2F%2Fexample.org%2Fget-the-app;end"

        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, link))
        assertEquals(fallback, shadowOf(web).lastLoadedUrl)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertEquals(R.id.webViewFragment, screens.destination(activity))
    }

    @Test
    fun aDownloadGoesToTheDownloadManagerAndClosesThePage() {
        val (activity, web) = openWebView(backend.baseUrl() + "pages/welcome")
        val file = backend.baseUrl() + "files/lunch-menu"

        shadowOf(web).downloadListener.onDownloadStart(
            file, "robolectric", "attachment; filename=\"lunch-menu.pdf\"", "application/pdf", 1024L
        )
        screens.idle()

        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, manager.requestCount)
        val request = shadowOf(manager.getRequest(0L))
        assertEquals(file, request.uri.toString())
        assertEquals(
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lunch-menu.pdf").toURI().path,
            request.destination.path
        )
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.notificationVisibility)
        assertFalse(R.id.webViewFragment == screens.destination(activity))
    }
}
