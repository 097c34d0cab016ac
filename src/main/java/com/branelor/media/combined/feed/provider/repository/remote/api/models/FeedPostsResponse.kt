package com.branelor.media.combined.feed.provider.repository.remote.api.models

import androidx.annotation.Keep
import api.HomeFeedItemDTO
import com.branelor.api.models.MetaResponse
import com.google.gson.annotations.SerializedName

/** The body of GET v1/feed/posts: a page of the combined feed's posts. Both fields may be missing. */
@Keep
data class FeedPostsResponse(
    @field:SerializedName("posts")
    val posts: List<HomeFeedItemDTO>? = null,
    @field:SerializedName("meta")
    val meta: MetaResponse? = null,
)
