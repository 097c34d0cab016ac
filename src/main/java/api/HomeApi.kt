/*
 * Retrofit declaration of a section's home endpoint.
 */
package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** A section's home screen: its feed, events, menus and logo. */
interface HomeApi {
    /**
     * sectionId fills the path segment, and the body is parsed into HomeSectionResponse.
     */
    @GET("v1/sections/{sectionId}/home")
    suspend fun getHomeSection(@Path("sectionId") sectionId: Long): Response<HomeSectionResponse>
}
