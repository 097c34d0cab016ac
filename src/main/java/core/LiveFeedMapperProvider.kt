/*
 * Maps the server's nullable feed and image fields to the list's models. Missing ids and sizes
 * become 0, missing text becomes "", and a missing image list becomes an empty list.
 */
package core

import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedImageResponse
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedResponse
import livefeed.model.ImageItem
import model.LiveFeed

/** Maps the server's live feed posts to the list's items; missing fields become empty or 0. */
class LiveFeedMapperProvider {
    /**
     * Images are mapped in server order through mapImage.
     */
    fun map(response: LiveFeedResponse): LiveFeed = LiveFeed(
        id = response.id ?: 0L,
        status = response.status.orEmpty(),
        avatarName = response.author.orEmpty(),
        avatarUrl = response.avatar.orEmpty(),
        timeAgo = response.timeAgo.orEmpty(),
        media = response.liveFeedImages.orEmpty().map(::mapImage),
    )

    /**
     * A missing width or height becomes 0.
     */
    private fun mapImage(image: LiveFeedImageResponse): ImageItem = ImageItem(
        id = image.id ?: 0L,
        url = image.url.orEmpty(),
        altText = image.altText.orEmpty(),
        width = image.width ?: 0,
        height = image.height ?: 0,
    )
}
