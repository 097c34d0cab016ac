/*
 * Fills the shape with the configured color through the drawable's own paint, then draws the text
 * over it, centered on the bounds. A separate paint handles the text, and the text size is set
 * again on every draw.
 */
package textdrawable

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import imageutils.TextDrawables

/** A shape filled with a color and centered text on it (a person's initials where no picture is). */
class TextDrawable(private val settings: TextDrawables) : ShapeDrawable(settings.shape) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = settings.textColor
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        textAlign = Paint.Align.CENTER
    }

    init {
        paint.color = settings.color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        // A negative fontSize means automatic sizing at half the shorter side, so bounds of 120 by
        // 80 pixels give 40-pixel text.
        textPaint.textSize = if (settings.fontSize < 0) minOf(r.width(), r.height()) / 2f else settings.fontSize.toFloat()
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // far enough to center the glyphs vertically.
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(settings.text, r.exactCenterX(), y, textPaint)
    }
}
