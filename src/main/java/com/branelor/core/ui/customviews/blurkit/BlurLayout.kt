/*
 * Paints a white scrim of adjustable opacity behind its children; changing blurAlpha clamps the
 * value and redraws.
 */
package com.branelor.core.ui.customviews.blurkit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A layout that frosts what lies behind it: it draws a translucent white scrim of [blurAlpha]
 * under its children, so the screen behind shows through dimmed and softened.
 */
open class BlurLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The scrim's opacity, from 0 (clear) to 255 (opaque). */
    var blurAlpha: Int = DEFAULT_ALPHA
        set(value) {
            // Out-of-range values are clamped: 300 becomes 255 and -5 becomes 0.
            field = value.coerceIn(0, 255)
            invalidate()
        }

    init {
        // Layouts skip onDraw by default, so without this the scrim is never painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        // Drawn before the children, which paint over it; the default of 200 is about 78 percent
        // opaque.
        canvas.drawColor(Color.argb(blurAlpha, 255, 255, 255))
        super.onDraw(canvas)
    }

    private companion object {
        const val DEFAULT_ALPHA = 200
    }
}
