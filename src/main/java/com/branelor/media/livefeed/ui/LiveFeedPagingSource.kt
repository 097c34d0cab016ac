package com.branelor.media.livefeed.ui

import core.LiveFeedMapperProvider
import datasource.LiveFeedDataSourceFactory
import feedpaging.PageNumberSource
import model.LiveFeed

/** Pages of the selected section's live feed, mapped to list items. */
class LiveFeedPagingSource(
    dataSourceFactory: LiveFeedDataSourceFactory,
    mapper: LiveFeedMapperProvider,
) : PageNumberSource<LiveFeed>({ page, perPage ->
    val response = dataSourceFactory.loadPage(page, perPage)
    response.liveFeed.orEmpty().map(mapper::map) to response.meta?.nextPage
})
