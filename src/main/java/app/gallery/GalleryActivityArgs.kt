/*
 * Rebuilds gallery navigation arguments from a Bundle: an optional array of image strings and a
 * start position.
 */
package app.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

data class GalleryActivityArgs(
    val images: Array<String>?,
    val position: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryActivityArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = GalleryActivityArgs::class.java.classLoader
            val __images: Array<String>?
            if (bundle.containsKey("images")) {
                __images = bundle.getStringArray("images")
            } else {
                __images = null
            }

            val __position: Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                // A missing position falls back to 0, and missing images become null rather than
                // an empty array.
                __position = 0
            }

            return GalleryActivityArgs(__images, __position)
        }
    }
}
