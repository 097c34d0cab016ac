/*
 * Reuses the calendar events paging for the athletics section, mapping each server event through
 * EventMapper and then into an AthleticEvent.
 */
package com.branelor.media.athletics.data

import com.branelor.media.athletics.ui.AthleticEvent
import com.branelor.media.events.data.CalendarEventsSourceFactory
import com.branelor.media.events.data.EventMapper
import com.branelor.media.events.provider.repository.remote.api.EventsApi
import usecase.CurrentSectionUseCase

/** The athletics section's events, from the same calendar as the events section. */
class AthleticsDataSourceFactory(
    api: EventsApi,
    currentSectionUseCase: CurrentSectionUseCase,
) : CalendarEventsSourceFactory<AthleticEvent>(api, currentSectionUseCase, { dto ->
    val event = EventMapper.map(dto)
    /**
     * Copies only the fields AthleticEvent has; the mapped event's latitude and longitude are
     * dropped.
     */
    AthleticEvent(event.id, event.title, event.venue, event.description, event.allDay, event.startTime, event.endTime)
})
