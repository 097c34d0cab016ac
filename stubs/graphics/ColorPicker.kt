// Stand-in for androidx.core.graphics.ColorUtils under a made-up name: TEMP_ARRAY is its per-thread scratch array (private there).
package graphics

object ColorPicker {
    @JvmField
    val TEMP_ARRAY = ThreadLocal<DoubleArray>()
}
