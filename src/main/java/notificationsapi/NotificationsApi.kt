/*
 * Declares the Retrofit endpoint that loads one page of a section's notifications. The page number
 * and page size are sent as query parameters.
 */
package notificationsapi

import model.NotificationItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The notifications of a media section. */
interface NotificationsApi {
    /**
     * For example, page 2 with perPage 20 requests ?page=2&per_page=20.
     */
    @GET("v1/sections/{sectionId}/notifications")
    suspend fun getNotifications(
        @Path("sectionId") sectionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<List<NotificationItem>>
}
