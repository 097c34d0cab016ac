/*
 * Runs the feed-page request through apiCall, so callers get an ApiResponse rather than the raw
 * Retrofit response.
 */
package app.newsfeed.data

import app.api.ApiResponse
import app.api.apiCall
import app.newsfeed.domain.PageDTO

/** Fetches pages of a section's feed from the server; a null [pageId] is left out of the query. */
class CombinedFeedRemoteDataSource(private val api: CombinedFeedPagesApi) {
    /**
     * The arguments pass to the request unchanged.
     */
    suspend fun loadPage(tabId: String, pageId: Long?, offset: Int, limit: Int): ApiResponse<PageDTO> =
        apiCall { api.getPage(tabId, pageId, offset, limit) }
}
