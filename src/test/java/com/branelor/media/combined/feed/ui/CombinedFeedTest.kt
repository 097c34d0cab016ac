package com.branelor.media.combined.feed.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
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
 * The combined feed section (107) as a signed-in user opens it from the sections menu, against the
 * backend stand-in: news articles and live feed posts of v1/feed/posts in one list, in the order
 * the server gives them, and pulling the list down to load it again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class CombinedFeedTest {

    companion object {
        /** Before the first Application is made: the app builds its network clients at start-up. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        /**
         * The path whose answer the pull-down test replaces before reloading.
         */
        const val POSTS = "v1/feed/posts"
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    /** The rows' title (or status) lines, in the list's order. */
    private fun titles(list: RecyclerView): List<String> =
        screens.rows(list).sortedBy { list.getChildAdapterPosition(it) }
            .map { it.findViewById<TextView>(R.id.tvCombinedFeedItemTitle).text.toString() }

    private fun combinedFeed(): CombinedFeedFragment {
        val feed = screens.openSection("Feed", R.id.combinedFeedFragment) as CombinedFeedFragment
        // Returns only once all three seeded posts are rows.
        screens.waitFor("the feed's posts") { titles(feed.binding.feed).size == 3 }
        return feed
    }

    @Test
    fun showsNewsAndLiveFeedPostsTogetherInTheServersOrder() {
        val list = combinedFeed().binding.feed
        assertEquals(listOf("Spring concert on Friday", "Field day photos are up!", "Library books due"), titles(list))
        // A news article shows its text; a live feed post its image.
        val concert = screens.row(list, "Spring concert on Friday")!!
        // The news row's texts in view order: author, time, title and body text.
        assertEquals(listOf("Ms. Rivera", "2 hours ago", "Spring concert on Friday", "Join us in the gym at 6 pm for the spring concert."), screens.texts(concert))
        assertEquals(View.GONE, concert.findViewById<View>(R.id.ivCombinedFeedItemImage).visibility)
        val photos = screens.row(list, "Field day photos are up!")!!
        // A live feed post hides the text view and shows its image instead.
        assertEquals(View.GONE, photos.findViewById<View>(R.id.tvCombinedFeedItemText).visibility)
        assertEquals(View.VISIBLE, photos.findViewById<View>(R.id.ivCombinedFeedItemImage).visibility)
    }

    /** An article's sheet, once closed, stays closed when the feed is built again (the menu opened and closed). */
    @Test
    fun articlesSheetOpensOncePerTap() {
        val feed = combinedFeed()
        val activity = feed.requireActivity() as MainActivity
        // Tapping the row opens the article's sheet under the news_details tag in the feed's child
        // fragment manager.
        screens.row(feed.binding.feed, "Spring concert on Friday")!!.performClick()
        screens.waitFor("the article's sheet") { feed.childFragmentManager.findFragmentByTag("news_details") != null }
        (feed.childFragmentManager.findFragmentByTag("news_details") as DialogFragment).dismiss()
        // Opening the menu and tapping the menu button again closes it, after which the feed
        // fragment is built again with a new view.
        screens.openMenu(activity)
        activity.binding.menuButton.performClick()
        screens.waitFor("the feed built again") { (screens.screen(activity) as? CombinedFeedFragment)?.view != null }
        // The fragment is fetched anew from the activity, because the rebuilt feed is the one
        // whose child manager must not hold the sheet.
        assertNull((screens.screen(activity) as Fragment).childFragmentManager.findFragmentByTag("news_details"))
    }

    @Test
    fun pullingTheFeedDownLoadsItAgain() {
        val feed = combinedFeed()
        // Two posts replace the three: a live feed post with an empty title, whose row shows its
        // status instead, and a news post.
        screens.answer(POSTS, JsonParser.parseString(
            """{"posts":[{"id":7003,"title":"","content":"","content_text":"","status":"Bus 4 is running late.",
               "time_ago":"just now","author":"Transport office","author_avatar":"","cover_image":"","link":"",
               "source":"live_feed","gallery_images":[],"image_large":""},
              {"id":9001,"title":"Spring concert on Friday","content":"","content_text":"","status":"",
               "time_ago":"2 hours ago","author":"Ms. Rivera","author_avatar":"","cover_image":"","link":"",
               "source":"news","gallery_images":[],"image_large":""}],
              "meta":{"current_page":1,"next_page":null,"total_pages":1,"total_count":2}}"""))
        screens.pullDown(feed.binding.swipeRefresh)
        screens.waitFor("the reloaded feed") { titles(feed.binding.feed) == listOf("Bus 4 is running late.", "Spring concert on Friday") }
        // Once the reloaded rows show, the refresh indicator must have stopped.
        assertFalse(feed.binding.swipeRefresh.isRefreshing)
    }
}
