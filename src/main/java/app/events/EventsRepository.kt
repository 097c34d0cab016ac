package app.events

import app.events.model.EventList
import app.network.ApiResult
import com.branelor.media.events.data.EventMapper
import com.branelor.media.events.provider.repository.remote.api.EventsApi
import retrofit2.HttpException

/** The calendar events of the media sections, from the server. */
class EventsRepository(
    private val api: EventsApi,
) {
    /**
     * A page of the events of section [sectionId] whose title holds [searchTitle], between
     * [startDateInMilliseconds] and [endDateInMilliseconds]; [nextPage] null asks for the first page.
     */
    suspend fun getEvents(
        sectionId: String,
        nextPage: Long?,
        searchTitle: String,
        startDateInMilliseconds: Long,
        endDateInMilliseconds: Long,
    ): ApiResult<EventList> = try {
        val response = api.searchEvents(sectionId, nextPage, searchTitle, startDateInMilliseconds, endDateInMilliseconds)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw HttpException(response)
        ApiResult.Success(EventList(body.events.orEmpty().map(EventMapper::map), body.meta?.nextPage?.toLong()))
    } catch (e: Exception) {
        ApiResult.Failure(e)
    }
}
