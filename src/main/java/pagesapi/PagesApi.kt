/*
 * Declares the Retrofit endpoint that loads the page content of one section.
 */
package pagesapi

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The page of a media section of type "pages": its title and HTML content. */
interface PagesApi {
    @GET("v1/sections/{sectionId}/page")
    suspend fun getPage(@Path("sectionId") sectionId: String): Response<SectionPage>
}
