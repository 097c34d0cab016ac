package datasource

import com.branelor.media.livefeed.provider.repository.remote.api.LiveFeedService
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedListResponse
import retrofit2.HttpException
import usecase.CurrentSectionUseCase
import usecase.currentSectionId

/** Loads pages of the selected section's live feed from the server. */
class LiveFeedDataSourceFactory(
    private val service: LiveFeedService,
    private val currentSectionUseCase: CurrentSectionUseCase,
) {
    /** Page [page] (from 1) of [perPage] posts, of the feed [feedId] (null: all); throws on a failed request. */
    suspend fun loadPage(page: Int, perPage: Int, feedId: Long? = null): LiveFeedListResponse {
        val response = service.getLiveFeeds(currentSectionUseCase.currentSectionId(), page, perPage, feedId)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw HttpException(response)
        return body
    }
}
