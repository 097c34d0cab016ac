// Stand-in for androidx.core.content.ContextCompat's drawable lookup under its machine-made name (`b` = getDrawable): hands on to the served ContextCompat.
package c1

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object c_2 {
    /** getDrawable(context, id), themed by context. */
    @JvmStatic
    fun b(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
