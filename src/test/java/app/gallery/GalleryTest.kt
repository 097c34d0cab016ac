/*
 * Drives the gallery end to end through SectionScreens against BackendStandIn. The test registers
 * generated pictures and a news listing as answers, taps the article's picture, and follows the
 * started intent into GalleryActivity. Native graphics mode makes bitmap drawing and PNG encoding
 * real, which the size and drawable checks depend on; restore undoes each test's screen changes.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.graphics.RoundedDrawable
import backend.BackendStandIn
import com.branelor.app.R
import com.branelor.media.SectionScreens
import com.branelor.media.news.ui.NewsFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Base64

/**
 * The gallery as a user reaches it: a news article's picture tapped in its details sheet opens the
 * article's pictures, one a page from the tapped one, each loaded from the backend stand-in into a
 * zoomable view (portrait pictures padded with rounded corners, others edge to edge).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }
    }

    private val backend = BackendStandIn.start()
    private val screens = SectionScreens(backend)

    @After
    fun restore() = screens.restore()

    /** A [width] x [height] PNG the stand-in serves at files/[name]; its address. */
    private fun picture(name: String, width: Int, height: Int): String {
        // Draws a solid bitmap of the given size, encodes it as PNG, and serves it base64 with its
        // content type; the listing points at the returned URL.
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
            .compress(Bitmap.CompressFormat.PNG, 100, out)
        screens.answer("files/$name", JsonObject().apply {
            addProperty("contentType", "image/png")
            addProperty("base64", Base64.getEncoder().encodeToString(out.toByteArray()))
        })
        return backend.baseUrl() + "files/$name"
    }

    @Test
    fun anArticlesPictureOpensItsPicturesPagedAndZoomable() {
        // 60 by 120 is taller than wide, the portrait case; 120 by 60 is the wide one.
        val portrait = picture("choir.png", 60, 120)
        val wide = picture("stage.png", 120, 60)
        // gallery_images lists portrait then wide, and the cover is the wide picture, so the
        // tapped cover opens on page 1, as asserted below.
        screens.answer("api/v1/sections/101/news_articles", JsonParser.parseString(
            """{"articles":[{"id":9005,"title":"Concert photos","content":"","content_text":"Photos of the concert.",
               "time_ago":"1 hour ago","author":"Ms. Rivera","author_avatar":"","cover_image":"$wide","link":"",
               "gallery_images":["$portrait","$wide"]}],"meta":{"current_page":1,"next_page":null,"total_pages":1,"total_count":1}}"""))
        val activity = screens.launch()
        val news = screens.openSection(activity, "News", R.id.newsFragment) as NewsFragment
        val details = screens.openArticle(news, "Concert photos")
        screens.idle()
        details.binding.imageviewNewsPicture.performClick()
        screens.idle()

        // Robolectric records the started intent rather than launching it, so the test builds
        // GalleryActivity from that intent itself.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, intent.component?.className)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        assertEquals(2, gallery.pager.adapter!!.itemCount)
        assertEquals(1, gallery.pager.currentItem)
        // The pager's first child is the RecyclerView that holds its pages, so view holders can be
        // found by adapter position.
        val pages = gallery.pager.getChildAt(0) as RecyclerView

        fun page(position: Int): GalleryViewHolder? =
            pages.findViewHolderForAdapterPosition(position) as GalleryViewHolder?

        screens.waitFor("the wide picture") { page(1)?.binding?.zoomageView?.drawable != null }
        // The wide picture is drawn as a plain BitmapDrawable, edge to edge with zero padding.
        page(1)!!.binding.zoomageView.let {
            assertTrue(it.drawable is BitmapDrawable)
            (it.drawable as BitmapDrawable).bitmap.let { bitmap -> assertTrue(bitmap.width > bitmap.height) }
            assertEquals(0, it.paddingLeft)
        }

        gallery.pager.currentItem = 0
        screens.waitFor("the portrait picture") { page(0)?.binding?.zoomageView?.drawable is RoundedDrawable }
        // Portrait pictures are inset by this dimension on all four sides.
        val padding = gallery.resources.getDimensionPixelSize(R.dimen.one_hundred_forty)
        page(0)!!.binding.zoomageView.let {
            assertEquals(listOf(padding, padding, padding, padding), listOf(it.paddingLeft, it.paddingTop, it.paddingRight, it.paddingBottom))
            // A double tap zooms the picture in.
            fun scale() = FloatArray(9).also { values -> it.imageMatrix.getValues(values) }[Matrix.MSCALE_X]
            // MSCALE_X of the image matrix is the horizontal zoom factor, read before and after
            // the taps.
            val before = scale()
            val (x, y) = it.width / 2f to it.height / 2f
            val start = SystemClock.uptimeMillis()
            // Two tap pairs, with down at 0 ms and up at 40, then down at 120 and up at 160, close
            // enough to count as a double tap.
            for ((down, up) in listOf(start to start + 40, start + 120 to start + 160)) {
                it.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
                it.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0))
            }
            // One second of looper time lets any zoom animation finish before the scale is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The picture must end at more than 1.5 times its starting scale; on failure, the
            // message shows both values.
            assertTrue("scale ${scale()} from $before", scale() > before * 1.5f)
        }
    }
}
