// Stand-in for com.bumptech.glide.load.ImageHeaderParser under a made-up package (read = getOrientation): hands on to the served parser it wraps.
package imageload

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.IOException
import java.io.InputStream

class HeaderReader(@JvmField val parser: ImageHeaderParser) {

    @Throws(IOException::class)
    fun read(stream: InputStream, byteArrayPool: ArrayPool): Int = parser.getOrientation(stream, byteArrayPool)
}
