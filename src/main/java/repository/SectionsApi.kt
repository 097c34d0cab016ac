/*
 * The Retrofit call that lists a school's sections.
 */
package repository

import model.DiningStateUpdate
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The sections of a school's media menu (news, live feed, dining, ...). */
interface SectionsApi {
    /**
     * The raw Response is returned, so the caller checks the status and body itself.
     */
    @GET("v1/schools/{schoolId}/sections")
    suspend fun getSections(@Path("schoolId") schoolId: Long): Response<List<DiningStateUpdate>>
}
