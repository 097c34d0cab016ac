package feeds

import model.LiveFeed

/** The posts ([feeds]) of a media section of [type]. */
data class FeedsResponse(
    val type: FeedType,
    val feeds: List<LiveFeed>,
)
