/*
 * Retrofit calls for the dining section; the menu calls are paged by page and per_page and can be
 * narrowed to one location.
 */
package com.branelor.media.dining.provider.repository.remote.api

import com.branelor.media.dining.provider.repository.remote.api.models.DiningDisclaimerResponse
import com.branelor.media.events.provider.repository.remote.api.models.EventsListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The dining section: its menus (as calendar events), all or one tab's, and its disclaimer. */
interface DiningApi {
    /**
     * A null locationId leaves location_id out of the request.
     */
    @GET("v1/sections/{sectionId}/dining/events")
    suspend fun getDiningEvents(
        @Path("sectionId") sectionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("location_id") locationId: Long? = null,
    ): Response<EventsListResponse>

    /** The menus of one tab (a meal) of the dining section. */
    @GET("v1/sections/{sectionId}/dining/tabs/{tabId}/events")
    suspend fun getDiningTabEvents(
        @Path("sectionId") sectionId: String,
        @Path("tabId") tabId: Long,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("location_id") locationId: Long? = null,
    ): Response<EventsListResponse>

    /**
     * The Response wrapper lets callers check the status and a missing body themselves.
     */
    @GET("v1/sections/{sectionId}/dining/disclaimer")
    suspend fun getDisclaimer(@Path("sectionId") sectionId: String): Response<DiningDisclaimerResponse>
}
