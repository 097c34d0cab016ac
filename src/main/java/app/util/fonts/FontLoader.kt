package app.util.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Loads the app's font resources. */
object FontLoader {
    /** The typeface of font resource [id]. */
    fun load(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
