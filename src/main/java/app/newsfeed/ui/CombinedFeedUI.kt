/*
 * Turns a home feed item into the row model of the combined feed. The companion's from copies
 * fields across and chooses a fallback wherever the item's own value is blank.
 */
package app.newsfeed.ui

import feeds.FeedType
import model.HomeFeedItem

/**
 * A post of the combined feed as its news row shows it: the article's [summary] (plain text),
 * [imageUrl] with its [imageDescription], when it was published and the section it comes from.
 */
data class CombinedFeedUI(
    val id: Long,
    val summary: String,
    val title: String,
    val link: String,
    val source: FeedType,
    val imageDescription: String,
    val imageUrl: String,
    val publishedAt: String,
    val author: String,
    val tags: List<String> = emptyList(),
) {
    /**
     * Both title and imageDescription fall back to item.status when the title is blank. imageUrl
     * falls back to imageLarge when coverImage is blank. from never fills tags, so they stay
     * empty.
     */
    companion object {
        /** The row model of [item]; a post whose source is not "news" comes from the live feed. */
        fun from(item: HomeFeedItem) = CombinedFeedUI(
            id = item.id,
            summary = item.contentText,
            title = item.title.ifBlank { item.status },
            link = item.link,
            source = if (item.source.equals("news", ignoreCase = true)) FeedType.NEWS else FeedType.LIVE_FEED,
            imageDescription = item.title.ifBlank { item.status },
            imageUrl = item.coverImage.ifBlank { item.imageLarge },
            publishedAt = item.timeAgo,
            author = item.author,
        )
    }
}
