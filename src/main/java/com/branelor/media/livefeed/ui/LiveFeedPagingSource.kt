package com.branelor.media.livefeed.ui

import core.LiveFeedMapperProvider
import datasource.LiveFeedDataSourceFactory
import feedpaging.PageNumberSource
import model.LiveFeed

/**
 * Pages of the selected section's live feed (of the feed [feedId], null: all), mapped to list items;
 * each page also goes to [onPageLoaded].
 */
class LiveFeedPagingSource(
    dataSourceFactory: LiveFeedDataSourceFactory,
    mapper: LiveFeedMapperProvider,
    onPageLoaded: (page: Int, posts: List<LiveFeed>) -> Unit = { _, _ -> },
    feedId: Long? = null,
) : PageNumberSource<LiveFeed>({ page, perPage ->
    val response = dataSourceFactory.loadPage(page, perPage, feedId)
    val posts = response.liveFeed.orEmpty().map(mapper::map)
    onPageLoaded(page, posts)
    posts to response.meta?.nextPage
})
