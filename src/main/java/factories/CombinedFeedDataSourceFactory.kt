/*
 * Creates paging sources for the combined feed: each source fetches numbered pages of posts from
 * the repository's API on the io dispatcher and maps every post to a HomeFeedItem. The selected
 * source filter is read when a source is made, so changing selectedItemId affects only sources
 * created afterwards. Both fields are volatile, so a write made on one thread is seen by code
 * reading it on another.
 */
package factories

import androidx.paging.PagingSource
import api.HomeFeedItemDTO
import base.DispatcherProvider
import domain.ward.WardDataSource
import feedpaging.PageNumberSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import model.HomeFeedItem
import repository.DataRepository

/** Builds the combined feed's data sources over the chat repository for the selected ward. */
class CombinedFeedDataSourceFactory(
    @JvmField val repository: DataRepository,
    @JvmField val dispatchers: DispatcherProvider,
    @JvmField val ward: WardDataSource
) {
    /** The feed source (a school or group) the posts are narrowed to; null shows every source. */
    @Volatile
    var selectedItemId: Long? = null

    /** The feed screen's posts source that [create] built last; invalidating it reloads the feed. */
    @Volatile
    var postsFeedSource: PagingSource<Int, HomeFeedItem>? = null
        /**
         * Only create assigns it, and only for the feed screen.
         */
        private set

    /**
     * A new source of the feed's posts, narrowed to [selectedItemId] as it is now; its requests
     * run on the io dispatcher, for the pager collecting in [ioScope]. [playerFragmentId] names the
     * player screen the feed is shown beside, null for the feed screen itself: only the feed
     * screen's source is kept as [postsFeedSource].
     */
    fun create(ioScope: CoroutineScope, playerFragmentId: Int?): PagingSource<Int, HomeFeedItem> {
        // Captured once: this source keeps requesting the same filter even if the selection
        // changes later.
        val sourceId = selectedItemId
        val source = PageNumberSource { page, perPage ->
            withContext(dispatchers.io) {
                val response = repository.api.getFeedPosts(sourceId, page, perPage)
                // A null posts list yields an empty page, and a missing meta gives a null next
                // page; either one ends paging.
                response.posts.orEmpty().map(::toFeedItem) to response.meta?.nextPage
            }
        }
        // A player screen's source is never stored, so invalidating postsFeedSource reloads the
        // feed screen alone.
        if (playerFragmentId == null) postsFeedSource = source
        return source
    }

    /** Missing fields become empty strings, zero or an empty list. */
    private fun toFeedItem(item: HomeFeedItemDTO) = HomeFeedItem(
        id = item.id ?: 0L,
        title = item.title.orEmpty(),
        content = item.content.orEmpty(),
        contentText = item.contentText.orEmpty(),
        status = item.status.orEmpty(),
        timeAgo = item.timeAgo.orEmpty(),
        author = item.author.orEmpty(),
        authorAvatar = item.authorAvatar.orEmpty(),
        coverImage = item.coverImage.orEmpty(),
        link = item.link.orEmpty(),
        source = item.source.orEmpty(),
        galleryImages = item.galleryImages.orEmpty(),
        imageLarge = item.imageLarge.orEmpty(),
    )
}
