package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable [id], or null. */
fun Context.drawable(id: Int): Drawable? = ContextCompat.getDrawable(this, id)

/** Whether the text is set and not empty. */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
