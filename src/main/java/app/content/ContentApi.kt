/*
 * Declares the Retrofit call that fetches one content item as raw JSON, with its id in the path.
 */
package app.content

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** A content item (a page or post) by its id. */
interface ContentApi {
    @GET("v1/content/{id}")
    suspend fun getContent(@Path("id") id: String): Response<JsonObject>
}
