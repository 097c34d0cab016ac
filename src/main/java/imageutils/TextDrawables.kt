/*
 * Holds plain mutable settings for a text drawable; callers get an instance from builder() and
 * assign fields before drawing.
 */
package imageutils

import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/**
 * Settings of a [textdrawable.TextDrawable]: initials ([text]) in [textColor] at [fontSize] pixels
 * on a [shape] filled with [color]; [radius] is the corner radius the shape was made with.
 */
class TextDrawables private constructor() {
    /**
     * The default values below are the ones builder() hands out.
     */
    var text: String = ""
    var textColor: Int = -1
    var fontSize: Int = -1
    var color: Int = 0
    var radius: Float = 0f
    var shape: Shape = RectShape()

    /**
     * The constructor is private, so this is the only way to get an instance.
     */
    companion object {
        /** Fresh settings: white text, the drawable's own size, a transparent rectangle. */
        @JvmStatic
        fun builder(): TextDrawables = TextDrawables()
    }
}
