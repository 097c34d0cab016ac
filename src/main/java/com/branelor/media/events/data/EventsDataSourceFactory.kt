/*
 * Builds paging sources over the section's events endpoint, with each page call sending the
 * current section id, page number, page size, day and filters, then mapping the DTOs. The day and
 * filters are read once, when create runs. A change to date or filterIds therefore reaches the
 * list only after the kept source is invalidated and the pager calls create again.
 */
package com.branelor.media.events.data

import com.branelor.media.events.provider.repository.remote.api.EventsApi
import com.branelor.media.events.provider.repository.remote.api.models.EventDTO
import feedpaging.PageNumberSource
import livefeed.model.Event
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/**
 * Builds the paging sources of the current section's calendar events, each mapped with [map], for
 * the day in [date] (null or blank: all days) and the filters in [filterIds] (empty: all). The last source
 * built is kept in [dataSource] so a change of day or filters can invalidate it.
 */
open class CalendarEventsSourceFactory<T : Any>(
    private val api: EventsApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val map: (EventDTO) -> T,
) {
    val filterIds: MutableList<String> = ArrayList()

    var date: String? = null

    var dataSource: PageNumberSource<T>? = null
        private set

    fun create(): PageNumberSource<T> {
        // Captured here, so a source keeps the day it was built with even if date changes later.
        val day = date?.takeIf { it.isNotBlank() }
        // For example, ["3","7"] becomes "3,7"; an empty list sends null, so the parameter is left
        // out rather than sent empty.
        val filters = filterIds.takeIf { it.isNotEmpty() }?.joinToString(",")
        val source = PageNumberSource { page, perPage ->
            val response = api.getEvents(currentSectionUseCase.currentSectionId(), page, perPage, day, filters)
            val body = response.body()
            // A missing body counts as a failure too, so it is never read as an empty page.
            if (!response.isSuccessful || body == null) throw HttpException(response)
            // A null events list gives an empty page; the next page number is null when meta is
            // absent.
            body.events.orEmpty().map(map) to body.meta?.nextPage
        }
        // Replaces the previous source, so only the newest one can be invalidated through
        // dataSource.
        dataSource = source
        return source
    }
}

/** The events section's calendar. */
class EventsDataSourceFactory(
    api: EventsApi,
    currentSectionUseCase: CurrentSectionUseCase,
) : CalendarEventsSourceFactory<Event>(api, currentSectionUseCase, EventMapper::map)
