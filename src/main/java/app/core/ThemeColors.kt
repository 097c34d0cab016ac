package app.core

import android.content.Context
import com.google.android.material.color.MaterialColors

/** Colours read from the theme. */
object ThemeColors {

    /** The colour the theme gives the attribute [attr]; fails if the theme lacks it. */
    @JvmStatic
    fun resolveColorAttr(context: Context, attr: Int): Int =
        MaterialColors.getColor(context, attr, "ThemeColors")
}
