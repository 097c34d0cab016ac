/*
 * Loads one page of the school's feed. It reads the current school, picks the feed tab that the
 * school's settings call for, and fetches that tab's page through the dispatcher's data source.
 * Every failure comes back as an empty ResourceError.
 */
package app.newsfeed.domain

import app.analytics.Dispatcher
import app.api.ApiSuccess as SuccessResponse
import app.core.Resource
import resource.ResourceError
import resource.ResourceSuccess
import app.menu.model.DiningTab
import school.CurrentSchoolUseCase
import app.results.isSuccess

class CombinedFeedPageLoader(
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val combinedFeedRepository: Dispatcher,
) : FeedPageLoader {
    override suspend fun loadFeedPage(
        pageId: Long?,
        offset: Int,
        limit: Int,
    ): Resource<PageDTO> {
        val school = currentSchoolUseCase.load()
        if (!school.feedSettings.isEnabled) return ResourceError()
        val isMultiTab = school.feedSettings.isCombined
        // Combined schools use the COMBINED_FEED tab. Otherwise the first tab in list order that
        // is LIVE_FEED or NEWS wins, so tabs [NEWS id 7, LIVE_FEED id 9] give 7.
        val targetTab = if (isMultiTab) {
            school.tabs.find { it.type == DiningTab.COMBINED_FEED }
        } else {
            school.tabs.find {
                it.type == DiningTab.LIVE_FEED || it.type == DiningTab.NEWS
            }
        }
        // If no tab matches, the load ends before any request is made.
        val targetType = targetTab?.id ?: return ResourceError()
        val response = combinedFeedRepository.dataSource.loadPage(targetType, pageId, offset, limit)
        if (!isSuccess(response)) return ResourceError()
        return ResourceSuccess((response as SuccessResponse).data)
    }
}
