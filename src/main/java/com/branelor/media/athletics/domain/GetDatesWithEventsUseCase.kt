/*
 * Both calls ask the events API for the section that CurrentSectionUseCase holds at call time and
 * turn any failed or bodiless response into an HttpException.
 */
package com.branelor.media.athletics.domain

import com.branelor.media.events.provider.repository.remote.api.EventsApi
import filters.FilterItem
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/** The days (yyyy-MM-dd) on which the selected section has events, for the calendar's marks. */
class GetDatesWithEventsUseCase(
    private val api: EventsApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    suspend operator fun invoke(): List<String> {
        val response = api.getDatesWithEvents(currentSectionUseCase.currentSectionId())
        val body = response.body()
        // A 2xx with an empty body is treated like an error status.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        // A body without dates gives an empty list, not an error.
        return body.dates.orEmpty()
    }

    /** The filters that the selected section's events can be narrowed to. */
    suspend fun filters(): List<FilterItem> {
        val response = api.getEventFilters(currentSectionUseCase.currentSectionId())
        val body = response.body()
        if (!response.isSuccessful || body == null) throw HttpException(response)
        return body
    }
}
