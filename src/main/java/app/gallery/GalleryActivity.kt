/*
 * Opens a paged gallery with one picture per page, built from navigation arguments, and starts it
 * on the requested picture.
 */
package app.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.R
import com.bumptech.glide.Glide

/** An article's pictures ([GalleryActivityArgs]), one a page, from the one at its position. */
class GalleryActivity : AppCompatActivity() {

    lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // A launch without extras still reads its arguments, from an empty bundle.
        val args = GalleryActivityArgs.fromBundle(intent.extras ?: Bundle())
        pager = findViewById(R.id.galleryPager)
        pager.adapter = GalleryAdapter(args.images ?: emptyArray(), Glide.with(this))
        // A negative position becomes 0; false jumps there without a scroll animation.
        pager.setCurrentItem(args.position.coerceAtLeast(0), false)
    }
}
