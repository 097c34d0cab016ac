package theme

import android.content.Context
import android.graphics.Color
import com.google.android.material.color.MaterialColors

/** The color that the theme attribute [attr] holds; gray when the theme lacks it. */
fun Context.getColorFromAttr(attr: Int): Int = MaterialColors.getColor(this, attr, Color.GRAY)
