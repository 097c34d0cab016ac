/*
 * Wraps the content API call in apiCall, so callers get an ApiResponse instead of a raw Response.
 */
package app.content

import app.api.ApiResponse
import app.api.apiCall
import com.google.gson.JsonObject

/** Fetches content items from the server. */
class ContentRemoteDataSource(private val api: ContentApi) {
    suspend fun fetchById(id: String): ApiResponse<JsonObject> = apiCall { api.getContent(id) }
}
