/*
 * Passes page requests to PagedApi and returns them as ApiResponse values.
 */
package app.remote.paged

import app.api.ApiResponse
import app.api.apiCall
import com.google.gson.JsonObject

/** Fetches pages of dated entries from the server; a null argument is left out of the query. */
class PagedRemoteDataSource(private val api: PagedApi) {
    /**
     * Arguments go through unchanged, and apiCall turns the Retrofit response into an ApiResponse.
     */
    suspend fun fetchPage(start: Long, end: Long?, limit: Int?, offset: Int?): ApiResponse<JsonObject> =
        apiCall { api.getPage(start, end, limit, offset) }
}
