// Stand-in for an R8-merged Glide drawable Resource under a made-up package; id 2 is AnimatedImageDecoder's resource for an AnimatedImageDrawable. Extends the served DrawableResource.
package bitmapdecode

import android.graphics.Bitmap
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.util.Util

class DrawableResource(@JvmField val kind: Int, drawable: Drawable) :
    com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable>(drawable) {

    override fun getResourceClass(): Class<Drawable> = Drawable::class.java

    // An animated image keeps two frames in memory.
    override fun getSize(): Int =
        Util.getBitmapByteSize(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888) * 2

    override fun recycle() {
        if (kind == 2) {
            val animated = drawable as AnimatedImageDrawable
            animated.stop()
            animated.clearAnimationCallbacks()
        }
    }
}
