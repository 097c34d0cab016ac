/*
 * Packs the gallery's pictures and start position into navigation arguments.
 */
package app.gallery

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation to the gallery through the action [actionId], showing [images] from [position]
 * (read back by [GalleryActivityArgs]).
 */
data class GalleryImagesArgs(
    override val actionId: Int,
    val images: Array<String>,
    val position: Int,
) : NavDirections {
    /**
     * A new Bundle is built on each read; "images" and "position" are the keys the gallery reads
     * back.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("images", images)
            putInt("position", position)
        }
}
