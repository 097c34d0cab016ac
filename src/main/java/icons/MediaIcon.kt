/*
 * Maps a section's key to its drawable, with SECTION as the fallback for unknown or missing keys.
 */
package icons

import androidx.annotation.DrawableRes
import com.branelor.app.R

/** The icons of the media sections, by the key a section names; [SECTION] for any other key. */
enum class MediaIcon(val key: String, @DrawableRes val drawableRes: Int) {
    /**
     * fromKey matches on this exact string, case included.
     */
    FORMS_V2("forms_v2", R.drawable.ic_media_forms),
    /**
     * Its empty key only matches an empty key, and every miss falls back to it anyway.
     */
    SECTION("", R.drawable.ic_media_section);

    companion object {
        /** The icon of [key]; [SECTION] when no icon has that key. */
        fun fromKey(key: String?): MediaIcon = entries.firstOrNull { it.key == key } ?: SECTION
    }
}
