// Stand-in for Glide's package-private AttributeStrategy.Key under a made-up package: width, height and config of a pooled bitmap.
package bitmappool

import android.graphics.Bitmap

class AttributeKey(private val pool: KeyPool) : Poolable {

    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    var config: Bitmap.Config? = null

    override fun offer() {
        pool.offer(this)
    }

    override fun equals(other: Any?): Boolean =
        other is AttributeKey && width == other.width && height == other.height && config == other.config

    override fun hashCode(): Int = (31 * width + height) * 31 + (config?.hashCode() ?: 0)

    override fun toString(): String = "[${width}x$height], $config"
}
