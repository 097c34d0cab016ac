/*
 * Both helpers are @JvmStatic, so Java callers reach them as static methods without going through
 * the object's instance. Each one only delegates to another utility.
 */
package com.branelor.base

import android.content.Context
import android.widget.ImageView
import androidx.annotation.AttrRes
import adapters.BindingAdapters
import utils.DimensionUtils

/** Theme colors and avatars, as the screens' views need them. */
object Resolver {

    /** The color the theme of [context] gives the attribute [attr]; 0 when it gives none. */
    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int = DimensionUtils.getThemeColor(context, attr)

    /**
     * Loads the avatar at [url] into [view], cropped to a circle, with [name] as its content
     * description; without a URL the view is cleared.
     */
    @JvmStatic
    fun loadAvatar(view: ImageView, url: String?, name: String?) {
        // Everything the view ends up showing, including the case without a URL, is left to
        // BindingAdapters.setAvatar with these fixed extra arguments.
        BindingAdapters.setAvatar(view, url, name, null, null, true)
    }
}
