package model

import androidx.annotation.Keep
import livefeed.model.ImageItem
import java.io.Serializable

/** A live feed post as the live feed list shows it. */
@Keep
data class LiveFeed(
    val id: Long = 0L,
    val status: String = "",
    val avatarName: String = "",
    val avatarUrl: String = "",
    val timeAgo: String = "",
    val media: List<ImageItem> = emptyList(),
) : Serializable
