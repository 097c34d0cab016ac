/*
 * Retrofit endpoint for a section's news articles, paged by page number and page size, returning
 * the raw Response.
 */
package com.branelor.media.news.provider.repository.remote.api

import com.branelor.media.news.provider.repository.remote.api.models.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The news articles of a media section, those of one organization when [organizationId] is given. */
interface NewsApi {
    /**
     * Retrofit leaves a null query parameter out of the URL, so the default organizationId fetches
     * the whole section.
     */
    @GET("v1/sections/{sectionId}/news_articles")
    suspend fun getNewsArticles(
        @Path("sectionId") sectionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("organization_id") organizationId: Long? = null,
    ): Response<NewsArticlesResponse>
}
