package usecases

import com.branelor.media.dining.provider.repository.remote.api.DiningApi
import com.branelor.media.events.data.EventMapper
import feedpaging.PageNumberSource
import livefeed.model.Event
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/**
 * Builds the paging sources of the selected dining section's menus (calendar events); the last
 * source built is kept in [dataSource] so a refresh can invalidate it.
 */
class DiningDataSourceFactory(
    private val api: DiningApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    var dataSource: PageNumberSource<Event>? = null
        private set

    fun create(): PageNumberSource<Event> {
        val source = PageNumberSource { page, perPage ->
            val response = api.getDiningEvents(currentSectionUseCase.currentSectionId(), page, perPage)
            val body = response.body()
            if (!response.isSuccessful || body == null) throw HttpException(response)
            body.events.orEmpty().map { EventMapper.map(it) } to body.meta?.nextPage
        }
        dataSource = source
        return source
    }
}
