// Stand-in for androidx.core.graphics.ColorUtils under a made-up name: hands on to the served ColorUtils; TEMP_ARRAY is its per-thread scratch array (private there).
package graphics

import androidx.core.graphics.ColorUtils

object ColorPicker {
    @JvmField
    val TEMP_ARRAY = ThreadLocal<DoubleArray>()

    @JvmStatic
    fun compositeColors(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)

    @JvmStatic
    fun setAlphaComponent(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)
}
