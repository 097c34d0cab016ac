package livefeed.model

import androidx.annotation.Keep
import java.io.Serializable

/** One image of a live feed post, with its size in pixels. */
@Keep
data class ImageItem(
    val id: Long = 0L,
    val url: String = "",
    val altText: String = "",
    val width: Int = 0,
    val height: Int = 0,
) : Serializable {
    /** What the image shows, read out for accessibility. */
    val description: String
        get() = altText
}
