/*
 * Retrofit description of the paged entries endpoint, which returns raw JSON to
 * PagedRemoteDataSource.
 */
package app.remote.paged

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * One page of dated entries from [start] on (epoch seconds), up to [end] when given; [limit] and
 * [offset] page through them.
 */
interface PagedApi {
    /**
     * Retrofit leaves null query values out of the URL, so start is always sent and the other
     * three only when set.
     */
    @GET("v1/entries")
    suspend fun getPage(
        @Query("start") start: Long,
        @Query("end") end: Long?,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
    ): Response<JsonObject>
}
