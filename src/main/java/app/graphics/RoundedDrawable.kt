/*
 * Wraps a bitmap so its corners can be rounded by a radius set later.
 */
package app.graphics

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.DrawableWrapper
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/** A bitmap drawn with rounded corners (androidx's RoundedBitmapDrawable). */
class RoundedDrawable(resources: Resources, bitmap: Bitmap) :
    DrawableWrapper(RoundedBitmapDrawableFactory.create(resources, bitmap)) {

    /**
     * Casts the wrapped drawable, which the constructor made a RoundedBitmapDrawable; any other
     * drawable set in its place would fail the cast.
     */
    fun setCornerRadius(radius: Float) {
        (drawable as RoundedBitmapDrawable).cornerRadius = radius
    }
}
