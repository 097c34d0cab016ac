/*
 * Runs the brand request through apiCall, so failures come back as ApiError, not exceptions.
 */
package app.brand

import app.api.ApiResponse
import app.api.apiCall
import com.google.gson.JsonObject

/** Fetches brands from the server. */
class BrandRemoteDataSource(private val api: BrandApi) {
    suspend fun fetchBrand(id: String): ApiResponse<JsonObject> = apiCall { api.getBrand(id) }
}
