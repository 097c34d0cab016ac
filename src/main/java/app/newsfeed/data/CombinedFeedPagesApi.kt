/*
 * Retrofit description of the feed-page request; the generated client turns each call into one
 * GET.
 */
package app.newsfeed.data

import app.newsfeed.domain.PageDTO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Pages of the feed of one media section (tab) of the school. */
interface CombinedFeedPagesApi {
    /**
     * offset and limit are always sent.
     */
    @GET("v1/feed/posts")
    suspend fun getPage(
        @Query("tab_id") tabId: String,
        @Query("page_id") pageId: Long?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
    ): Response<PageDTO>
}
