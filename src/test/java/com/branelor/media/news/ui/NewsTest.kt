/*
 * Opens the news section and checks its list, its details sheet, its reload, its empty state and
 * taps on pictures. Articles are found by title through SectionScreens, and openArticle returns
 * the details fragment, whose WebView content is read back from the Robolectric shadow. Tests that
 * replace the articles answer do so before opening the section or only after the first list is
 * shown, so just the intended load sees the new answer.
 */
package com.branelor.media.news.ui

import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.gallery.GalleryActivity
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView

/**
 * The news section (101) as a signed-in user opens it from the sections menu, against the backend
 * stand-in: the articles of v1/sections/101/news_articles, the tapped article in its details sheet,
 * the toolbar's refresh and the text shown when the section has no articles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class NewsTest {

    companion object {
        /** Before the first Application is made: the app builds its network clients at start-up. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        /**
         * The articles path, whose answer the refresh, picture and empty-section tests replace.
         */
        const val ARTICLES = "api/v1/sections/101/news_articles"
    }

    private val screens = SectionScreens(BackendStandIn.start())

    @After
    fun restore() = screens.restore()

    @Test
    fun listShowsTheSectionsArticlesAndATapOpensThatArticle() {
        val news = screens.openSection("News", R.id.newsFragment) as NewsFragment
        val list = news.binding.recyclerviewNews
        screens.waitFor("the articles") { screens.row(list, "Library books due") != null }
        // The list's texts across all rows include titles, authors and times.
        assertTrue(screens.texts(list).containsAll(listOf("Spring concert on Friday", "Ms. Rivera", "2 hours ago", "Mr. Chen")))

        val details = screens.openArticle(news, "Library books due")
        // The fragment holds the tapped article, here id 9002.
        assertEquals(9002L, details.newsArticle.id)
        val sheet = details.requireDialog()
        assertEquals("Library books due", sheet.findViewById<TextView>(R.id.tvNewsTitle).text.toString())
        val content = sheet.findViewById<WebView>(R.id.webviewNewsContent)
        assertEquals(View.VISIBLE, content.visibility)
        // The WebView's last loaded data is base64, so the test decodes it and then looks for the
        // article's paragraph.
        val html = String(Base64.decode(shadowOf(content).lastLoadData.data, Base64.DEFAULT))
        assertTrue(html, html.contains("<p>Please return library books by the end of the month.</p>"))
    }

    @Test
    fun refreshLoadsTheArticlesAgain() {
        val news = screens.openSection("News", R.id.newsFragment) as NewsFragment
        val list = news.binding.recyclerviewNews
        screens.waitFor("the articles") { screens.row(list, "Library books due") != null }
        // Replaced only after the first list shows, so only the refresh receives the new answer.
        screens.answer(ARTICLES, JsonParser.parseString(
            """{"articles":[{"id":9003,"title":"Snow day tomorrow","content":"","content_text":"School is closed.",
               "time_ago":"5 minutes ago","author":"Front office","author_avatar":"","cover_image":"","link":"",
               "gallery_images":[]}],"meta":{"current_page":1,"next_page":null,"total_pages":1,"total_count":1}}"""))

        news.binding.toolbarNews.menu.performIdentifierAction(R.id.refresh, 0)
        screens.waitFor("the new article") { screens.row(list, "Snow day tomorrow") != null }
        // The earlier article is gone, so the refresh replaces the list instead of adding to it.
        assertEquals(null, screens.row(list, "Library books due"))

        // The details sheet opens the article of the reloaded list.
        assertEquals(9003L, screens.openArticle(news, "Snow day tomorrow").newsArticle.id)
    }

    @Test
    fun aTapOnAPictureInTheArticlesTextOpensTheGalleryAtThatPicture() {
        // The article's HTML embeds only the second picture, and its gallery holds both pictures
        // in this order.
        val pictures = listOf("https://pictures.example/start.png", "https://pictures.example/finish.png")
        screens.answer(ARTICLES, JsonParser.parseString(
            """{"articles":[{"id":9004,"title":"Field day","content":"<p>Races</p><img src='${pictures[1]}'>",
               "content_text":"Races","time_ago":"1 hour ago","author":"Coach Diaz","author_avatar":"","cover_image":"",
               "link":"","gallery_images":["${pictures[0]}","${pictures[1]}"]}],
               "meta":{"current_page":1,"next_page":null,"total_pages":1,"total_count":1}}"""))
        // The test launches its own activity, so it can read the intents that activity starts.
        val activity = screens.launch()
        val news = screens.openSection(activity, "News", R.id.newsFragment) as NewsFragment
        val content = screens.openArticle(news, "Field day").binding.webviewNewsContent

        // Makes the WebView report an image at the second picture's URL for the next hit test.
        shadowOf(content).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, pictures[1]))
        // An ACTION_UP at (10, 10) counts as the tap.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        screens.idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component?.className)
        // The gallery gets the whole gallery_images list, and position 1, the index of the tapped
        // picture in that list.
        assertEquals(pictures, intent.getStringArrayExtra("images")!!.toList())
        assertEquals(1, intent.getIntExtra("position", -1))
    }

    @Test
    fun aSectionWithoutArticlesShowsItsTextInPlaceOfTheList() {
        // An empty article list, with total_count 0.
        screens.answer(ARTICLES, JsonParser.parseString(
            """{"articles":[],"meta":{"current_page":1,"next_page":null,"total_pages":1,"total_count":0}}"""))
        val news = screens.openSection("News", R.id.newsFragment) as NewsFragment
        screens.waitFor("the no news text") { news.binding.tvNewsFragmentNoPosts.visibility == View.VISIBLE }
        assertEquals("No news yet", news.binding.tvNewsFragmentNoPosts.text.toString())
        // While the empty text shows, the list is hidden.
        assertEquals(View.GONE, news.binding.recyclerviewNews.visibility)
    }
}
