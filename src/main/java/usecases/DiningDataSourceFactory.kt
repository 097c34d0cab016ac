/*
 * Each call to create reads the filter's tab and location at that moment and builds a page source
 * that fetches one page of events per load. The section id is looked up again on every load. The
 * new source is published to both dataSource and the filter's pagingSource, so either holder can
 * invalidate it.
 */
package usecases

import com.branelor.media.dining.provider.repository.remote.api.DiningApi
import com.branelor.media.events.data.EventMapper
import feedpaging.PageNumberSource
import livefeed.model.Event
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/**
 * Builds the paging sources of the selected dining section's menus (calendar events): the selected
 * tab's menus, or all of them while no tab is selected, at the selected location if one is ([filter]).
 * The last source built is kept in [dataSource] (and in the filter) so a refresh can invalidate it.
 */
class DiningDataSourceFactory(
    private val api: DiningApi,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    var dataSource: PageNumberSource<Event>? = null
        private set

    val filter = DiningLocationFilter()

    fun create(): PageNumberSource<Event> {
        // The tab and location are captured here, so later filter changes affect only sources
        // built afterwards.
        val tabId = filter.tabId
        val locationId = filter.locationId
        val source = PageNumberSource { page, perPage ->
            val sectionId = currentSectionUseCase.currentSectionId()
            // A selected tab uses the tab endpoint; otherwise the section-wide endpoint is used.
            // Both receive the same page, size and optional location.
            val response = if (tabId != null) {
                api.getDiningTabEvents(sectionId, tabId, page, perPage, locationId)
            } else {
                api.getDiningEvents(sectionId, page, perPage, locationId)
            }
            val body = response.body()
            // A failed status or a null body throws HttpException with the response, so the load
            // fails instead of producing a page.
            if (!response.isSuccessful || body == null) throw HttpException(response)
            // A missing events list yields an empty page, and the second value is null when meta
            // or its nextPage is absent.
            body.events.orEmpty().map { EventMapper.map(it) } to body.meta?.nextPage
        }
        dataSource = source
        filter.pagingSource.value = source
        return source
    }
}
