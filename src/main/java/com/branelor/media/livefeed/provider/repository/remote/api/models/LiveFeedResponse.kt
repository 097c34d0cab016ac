/*
 * Holds one live feed post as parsed from JSON: its id, status text, author, a ready-made time-ago
 * string, avatar and its images, each null when its key is absent.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class LiveFeedResponse(
    @b_2("id")
    val id: Long? = null,
    @b_2("status")
    val status: String? = null,
    @b_2("author")
    val author: String? = null,
    @b_2("time_ago")
    val timeAgo: String? = null,
    @b_2("avatar")
    val avatar: String? = null,
    @b_2("live_feed_images")
    val liveFeedImages: List<LiveFeedImageResponse>? = null,
)
