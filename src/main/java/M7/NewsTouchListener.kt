/*
 * Routes touches for three kinds of target through one OnTouchListener. Type 0 opens the gallery
 * when an image in the news details web view is released. Type 1 calls methods on a SearchView.
 * Any other type tracks taps on a TouchTarget by time. Every branch returns false, so the view
 * still receives the event for its own handling.
 */
package M7

import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import com.google.android.material.search.SearchView
import com.google.android.material.search.f
import com.google.android.material.search.g
import com.branelor.media.news.ui.NewsDetailsDialogFragment
import app.gallery.GalleryImagesArgs
import androidx.navigation.fragment.NavHostFragment
import touch.TouchTarget
import com.branelor.app.R

// one listener class for three targets, chosen by type
class NewsTouchListener(
  private val type: Int,
  private val target: Any
) : View.OnTouchListener {

  override fun onTouch(view: View?, event: MotionEvent?): Boolean {
    when (type) {
      0 -> {
        val fragment = target as NewsDetailsDialogFragment
        // Only ACTION_UP is acted on, so one tap navigates once rather than once for each move
        // event.
        if (event != null && event.action == MotionEvent.ACTION_UP) {
          val result = fragment.binding.webviewNewsContent.hitTestResult
          if (result.type == WebView.HitTestResult.IMAGE_TYPE) {
            // For an image hit, extra is the image URL. indexOf gives -1 when that URL is not in
            // imagesToGallery, and the -1 is passed on as the position.
            val position = fragment.imagesToGallery.indexOf(result.extra)
            val navController = NavHostFragment.findNavController(fragment)
            navController.navigate(
              GalleryImagesArgs(R.id.action_news_details_to_gallery, fragment.imagesToGallery, position)
            )
          }
        }
        return false
      }
      1 -> {
        val searchView = target as SearchView
        if (searchView.g()) {
          searchView.f()
        }
        return false
      }
      else -> {
        val touchTarget = target as TouchTarget
        // Unlike branch 0, this force-unwraps event, so a null event throws.
        if (event!!.action == MotionEvent.ACTION_UP) {
          val diff: Long = System.currentTimeMillis() - touchTarget.lastTouchTime
          // A gap over 300 ms, or a negative gap after the clock moves back, clears doubleTap
          // before handleTap runs. For example, releases at 1000 and 1200 ms give a diff of 200,
          // so the second tap sees doubleTap still true.
          if (diff < 0 || diff > 300) {
            touchTarget.doubleTap = false
          }
          touchTarget.handleTap()
          // This is set true after every tap, so the next tap counts as a double tap unless the
          // check above clears it.
          touchTarget.doubleTap = true
          touchTarget.lastTouchTime = System.currentTimeMillis()
        }
        return false
      }
    }
  }
}
