// Stand-in for Glide's package-private bitmap_recycle.LruPoolStrategy under a made-up package, with the member names its implementer uses.
package bitmappool

import android.graphics.Bitmap

interface LruPoolStrategy {
    fun putBitmap(bitmap: Bitmap)

    fun getBitmap(width: Int, height: Int, config: Bitmap.Config?): Bitmap?

    fun removeLast(): Bitmap?

    fun describe(bitmap: Bitmap): String

    fun getBitmapKey(width: Int, height: Int, config: Bitmap.Config?): String

    fun sizeOf(bitmap: Bitmap): Int
}
