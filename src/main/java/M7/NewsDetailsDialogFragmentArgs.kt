/*
 * Rebuilds the news details dialog's navigation arguments from a Bundle. fromBundle checks that
 * the newsArticle key exists and reads it as a Parcelable or Serializable value. It rejects a null
 * value and wraps the result in the data class.
 */
package M7

import android.os.Bundle
import android.os.Parcelable
import com.branelor.media.news.ui.model.NewsUI
import helpers.CodeHelpers
import java.io.Serializable
import androidx.navigation.NavArgs

data class NewsDetailsDialogFragmentArgs(
  val newsArticle: NewsUI
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsDetailsDialogFragmentArgs {
      // This is assigned only on the path that does not throw, so it is definitely set by the time
      // of the return.
      val __newsArticle: NewsUI?
      if (CodeHelpers.hasArgument(bundle, "bundle", NewsDetailsDialogFragmentArgs::class.java, "newsArticle")) {
        // This is a reflective check at run time: if NewsUI were neither Parcelable nor
        // Serializable, every bundle that has the key would fail with
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java) ||
          Serializable::class.java.isAssignableFrom(NewsUI::class.java)
        ) {
          // Bundle.get returns the stored object untyped, and the cast throws ClassCastException
          // if the key holds some other type.
          __newsArticle = bundle.get("newsArticle") as NewsUI?
        } else throw UnsupportedOperationException(NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        // A key that is present but set to null passes the presence check, so null has to be
        // rejected separately here.
        if (__newsArticle == null) {
          throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailsDialogFragmentArgs(__newsArticle)
    }
  }
}
