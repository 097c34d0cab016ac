// Stand-in for Glide's ImageViewTarget<Bitmap> under its machine-made name: hands on to the served library.
package app.imageloading

import android.graphics.Bitmap
import android.widget.ImageView

/** A Glide target that hands the loaded bitmap to [setResource]. */
abstract class ImageViewTarget(view: ImageView) :
    com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(view)
