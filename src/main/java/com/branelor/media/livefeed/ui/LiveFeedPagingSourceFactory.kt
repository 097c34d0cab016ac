package com.branelor.media.livefeed.ui

import core.LiveFeedMapperProvider
import datasource.LiveFeedDataSourceFactory
import feedpaging.PageNumberSource
import model.LiveFeed

/**
 * Builds the live feed's paging sources and keeps the one the list reads now ([pagingSource]);
 * [feedId] is the selected feed. Each loaded page goes to [onPageLoaded] with its number (a first
 * page starts the loaded posts again).
 */
class LiveFeedPagingSourceFactory(
    private val dataSourceFactory: LiveFeedDataSourceFactory,
    private val mapper: LiveFeedMapperProvider,
    private val onPageLoaded: (page: Int, posts: List<LiveFeed>) -> Unit,
) {
    var feedId: Long? = null

    var pagingSource: LiveFeedPagingSource? = null
        private set

    fun create(): LiveFeedPagingSource =
        LiveFeedPagingSource(dataSourceFactory, mapper, onPageLoaded, feedId).also { pagingSource = it }
}
