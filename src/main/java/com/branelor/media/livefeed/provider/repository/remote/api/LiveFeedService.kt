package com.branelor.media.livefeed.provider.repository.remote.api

import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The live feed posts of a media section; only those of the feed [feedId] when it is given. */
interface LiveFeedService {
    @GET("v1/sections/{sectionId}/live_feeds")
    suspend fun getLiveFeeds(
        @Path("sectionId") sectionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("feed_id") feedId: Long? = null,
    ): Response<LiveFeedListResponse>
}
