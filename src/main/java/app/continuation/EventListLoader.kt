/*
 * Loads one page of events for the current section from the repository and re-expresses each
 * event's start and end times in the current school's time zone. A failed request is returned as a
 * handler at once, without reading the school. A success is rebuilt into a new EventList that
 * keeps the repository's next-page value, then wrapped in a handler.
 */
package app.continuation

import app.events.EventsRepository
import livefeed.model.Event
import app.events.model.EventList
import app.network.ApiResult
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase
import app.util.Handler
import app.util.createHandler

class EventListLoader(
    private val currentSchool: CurrentSchoolUseCase,
    private val currentSection: CurrentSectionUseCase,
    private val eventsRepository: EventsRepository
) {
    /**
     * The id argument is forwarded unchanged as the repository's nextPage value.
     */
    suspend fun loadEvents(
        id: Long?,
        searchTitle: String,
        startDateInMilisecondes: Long,
        endDateInMilisecondes: Long
    ): Handler<EventList> {
        val result = eventsRepository.getEvents(
            sectionId = currentSection.requireCurrentSection().id,
            nextPage = id,
            searchTitle = searchTitle,
            startDateInMilliseconds = startDateInMilisecondes,
            endDateInMilliseconds = endDateInMilisecondes
        )

        val eventList = when (result) {
            is ApiResult.Failure -> return result.createHandler()
            is ApiResult.Success -> result.value
        }

        // Event times are shown in the school's time zone
        val zone = currentSchool.requireCurrentSchool().timeZoneOrDefault
        // withZoneSameInstant keeps the instant and changes only the zone, so 12:00Z in a UTC+2
        // zone becomes 14:00+02:00; null times stay null.
        val events = eventList.events.map { event ->
            Event(
                id = event.id,
                title = event.title,
                startTime = event.startTime?.withZoneSameInstant(zone),
                endTime = event.endTime?.withZoneSameInstant(zone),
                venue = event.venue,
                description = event.description,
                allDay = event.allDay,
                latitude = event.latitude,
                longitude = event.longitude
            )
        }
        val loaded = EventList(events, eventList.nextPage)
        return ApiResult.Success(loaded).createHandler()
    }

}
