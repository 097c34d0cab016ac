package app.newsfeed.domain

import com.branelor.media.combined.feed.provider.repository.remote.api.models.FeedPostsResponse

/** One page of the feed as the server sends it: its posts and the paging meta. */
typealias PageDTO = FeedPostsResponse
