/*
 * Wraps one page of live feed JSON: the posts under "live_feeds" and a meta object, either one
 * null when absent.
 */
package com.branelor.media.livefeed.provider.repository.remote.api.models

import androidx.annotation.Keep
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class LiveFeedListResponse(
    @b_2("live_feeds")
    val liveFeed: List<LiveFeedResponse>? = null,
    @b_2("meta")
    val meta: MetaResponse? = null,
)
