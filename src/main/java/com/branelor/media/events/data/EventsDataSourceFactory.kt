package com.branelor.media.events.data

import com.branelor.media.events.provider.repository.remote.api.EventsApi
import feedpaging.PageNumberSource
import livefeed.model.Event
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/**
 * Builds the paging sources of the events section's calendar, for the day in [date] (null: all
 * days) and the filters in [filterIds] (empty: all). The last source built is kept in
 * [dataSource] so a change of day or filters can invalidate it.
 */
class EventsDataSourceFactory(
    private val api: EventsApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    val filterIds: MutableList<String> = ArrayList()

    var date: String? = null

    var dataSource: PageNumberSource<Event>? = null
        private set

    fun create(): PageNumberSource<Event> {
        val day = date
        val filters = filterIds.takeIf { it.isNotEmpty() }?.joinToString(",")
        val source = PageNumberSource { page, perPage ->
            val response = api.getEvents(currentSectionUseCase.currentSectionId(), page, perPage, day, filters)
            val body = response.body()
            if (!response.isSuccessful || body == null) throw HttpException(response)
            body.events.orEmpty().map(EventMapper::map) to body.meta?.nextPage
        }
        dataSource = source
        return source
    }
}
