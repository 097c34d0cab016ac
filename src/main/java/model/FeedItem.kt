package model

import androidx.annotation.Keep

/** A source that the combined feed can be narrowed to (a school or group), by its id. */
@Keep
data class FeedItem(
    val id: Long = 0L,
    val name: String = "",
)
