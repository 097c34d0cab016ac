/*
 * Opens the live feed through SectionScreens and checks what its rows, image pager and post screen
 * show. liveFeed waits for a known post, so later lookups by text do not race the first load. The
 * reload test swaps the posts answer before the pull and restores it before the toolbar refresh,
 * so each way of reloading must show its own answer. The post test follows navigation by
 * destination id there and back.
 */
package com.branelor.media.livefeed.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import livefeed.list.LiveFeedImageAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The live feed section (102) as a signed-in user opens it from the sections menu, against the
 * backend stand-in: the posts of v1/sections/102/live_feeds with their images, and the two ways
 * of loading them again (the toolbar's refresh, pulling the list down).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class LiveFeedTest {

    companion object {
        /** Before the first Application is made: the app builds its network clients at start-up. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        /**
         * The posts path, whose answer the reload test replaces with NEW_POSTS.
         */
        const val POSTS = "api/v1/sections/102/live_feeds"
        /**
         * One post on one page; next_page is null, so no further page is asked for.
         */
        val NEW_POSTS: JsonElement = JsonParser.parseString(
            """{"live_feeds":[{"id":7003,"status":"Bus 4 is running late.","author":"Transport office",
               "time_ago":"just now","avatar":"","live_feed_images":[]}],
               "meta":{"current_page":1,"next_page":null,"total_pages":1,"total_count":1}}""")
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    /** The live feed with its first posts shown. */
    private fun liveFeed(): LiveFeedFragment {
        val feed = screens.openSection("Live feed", R.id.liveFeedFragment) as LiveFeedFragment
        screens.waitFor("the posts") { screens.row(feed.binding.recyclerView, "Reminder: early dismissal on Wednesday.") != null }
        return feed
    }

    @Test
    fun showsTheSectionsPostsWithTheirImages() {
        val list = liveFeed().binding.recyclerView
        // row returns null when no row has that text; !! then fails the test at this point.
        val photos = screens.row(list, "Field day photos are up!")!!
        // The row's texts in order: author, time, status.
        assertEquals(listOf("Lakeside Elementary", "3 hours ago", "Field day photos are up!"), screens.texts(photos))
        val pager = photos.findViewById<ViewPager2>(R.id.pager)
        assertEquals(View.VISIBLE, pager.visibility)
        // single also checks that the post has exactly one image.
        val image = (pager.adapter as LiveFeedImageAdapter).images.single()
        assertEquals("https://example.org/images/field-day.jpg", image.url)
        assertEquals("Students racing on field day", image.description)
        // A post without images shows no image pager.
        assertEquals(View.GONE, screens.row(list, "Reminder: early dismissal on Wednesday.")!!.findViewById<View>(R.id.pager).visibility)
    }

    /** Pulling the list down, then the toolbar's refresh, load the posts again. */
    @Test
    fun pullingTheListDownAndTheToolbarRefreshLoadThePostsAgain() {
        val feed = liveFeed()
        val list = feed.binding.recyclerView
        // Set before the pull, so the reload receives NEW_POSTS.
        screens.answer(POSTS, NEW_POSTS)
        screens.pullDown(feed.binding.swipeRefreshLayout)
        screens.waitFor("the posts after the pull") { screens.row(list, "Bus 4 is running late.") != null }
        // The pull is finished only once the spinner stops; the toolbar refresh below would
        // otherwise start during it.
        screens.waitFor("the spinner to stop") { !feed.binding.swipeRefreshLayout.isRefreshing }
        // Drops NEW_POSTS, so the toolbar refresh gets the first posts again. This shows that the
        // refresh asks the backend instead of keeping the list it has.
        screens.restore()
        feed.binding.toolbar.menu.performIdentifierAction(R.id.update_feed_action, 0)
        screens.waitFor("the refreshed posts") { screens.row(list, "Field day photos are up!") != null }
        // The pulled post is gone, so the list was replaced, not added to.
        assertNull(screens.row(list, "Bus 4 is running late."))
        assertFalse(feed.binding.swipeRefreshLayout.isRefreshing)
    }

    @Test
    fun tappingAPostOpensItsContentAndBackReturnsToTheList() {
        val feed = liveFeed()
        // The activity is kept so its navigation destination can be checked.
        val activity = feed.requireActivity() as MainActivity
        screens.row(feed.binding.recyclerView, "Field day photos are up!")!!.performClick()
        screens.waitFor("the post's content") { screens.destination(activity) == R.id.liveFeedContentFragment }
        // idle lets the post screen draw its view before it is read.
        screens.idle()
        val content = screens.screen(activity).requireView()
        assertEquals(listOf("Lakeside Elementary", "3 hours ago", "Field day photos are up!"), screens.texts(content))
        val images = (content.findViewById<ViewPager2>(R.id.pager).adapter as LiveFeedImageAdapter).images
        assertEquals("https://example.org/images/field-day.jpg", images.single().url)

        activity.onBackPressedDispatcher.onBackPressed()
        // Waits until the list fragment exists again and has a view.
        screens.waitFor("the list again") { (screens.screen(activity) as? LiveFeedFragment)?.view != null }
        screens.idle()
        // The post the list still had selected doesn't open again on the way back.
        assertEquals(R.id.liveFeedFragment, screens.destination(activity))
        // Going back returns to the list without closing the activity.
        assertFalse(activity.isFinishing)
        val list = (screens.screen(activity) as LiveFeedFragment).binding.recyclerView
        screens.waitFor("the posts") { screens.row(list, "Field day photos are up!") != null }
    }
}
