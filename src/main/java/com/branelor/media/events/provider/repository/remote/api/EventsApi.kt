package com.branelor.media.events.provider.repository.remote.api

import com.branelor.media.events.provider.repository.remote.api.models.EventDatesResponse
import com.branelor.media.events.provider.repository.remote.api.models.EventsListResponse
import filters.FilterItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The calendar events of a media section (the events and athletics sections). */
interface EventsApi {
    /**
     * One page of the section's events; [date] (yyyy-MM-dd) keeps that day's events and
     * [filterIds] (comma separated) those of the chosen filters; null means no restriction.
     */
    @GET("v1/sections/{sectionId}/events")
    suspend fun getEvents(
        @Path("sectionId") sectionId: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("date") date: String?,
        @Query("filter_ids") filterIds: String?,
    ): Response<EventsListResponse>

    /**
     * One page of the section's events whose title holds [title], between [start] and [end]
     * (milliseconds); [page] null asks for the first page.
     */
    @GET("v1/sections/{sectionId}/events")
    suspend fun searchEvents(
        @Path("sectionId") sectionId: String,
        @Query("page") page: Long?,
        @Query("title") title: String,
        @Query("start") start: Long,
        @Query("end") end: Long,
    ): Response<EventsListResponse>

    /** The days on which the section has events. */
    @GET("v1/sections/{sectionId}/events/dates")
    suspend fun getDatesWithEvents(@Path("sectionId") sectionId: String): Response<EventDatesResponse>

    /** The filters (teams, categories) that the section's events can be narrowed to. */
    @GET("v1/sections/{sectionId}/events/filters")
    suspend fun getEventFilters(@Path("sectionId") sectionId: String): Response<List<FilterItem>>
}
