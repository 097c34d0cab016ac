/*
 * Turns one server event into the app's Event field by field, filling defaults for anything
 * missing.
 */
package com.branelor.media.events.data

import com.branelor.media.events.provider.repository.remote.api.models.EventDTO
import dates.DateUtils
import livefeed.model.Event

/** Maps the server's events to the app's; missing fields become empty, unparsable times null. */
object EventMapper {
    /**
     * A missing id becomes 0 and a missing allDay false; times are parsed only when present.
     */
    fun map(dto: EventDTO): Event = Event(
        id = dto.id ?: 0L,
        title = dto.title.orEmpty(),
        startTime = dto.startAt?.let { DateUtils.parseZonedDateTime(it) },
        endTime = dto.endAt?.let { DateUtils.parseZonedDateTime(it) },
        venue = dto.venue.orEmpty(),
        description = dto.description.orEmpty(),
        allDay = dto.allDay ?: false,
        latitude = dto.latitude.orEmpty(),
        longitude = dto.longitude.orEmpty(),
    )
}
