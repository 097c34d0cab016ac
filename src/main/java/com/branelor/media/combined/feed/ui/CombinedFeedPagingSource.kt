/*
 * Delegates every load to the wrapped posts source and ties the two sources' lifetimes together.
 */
package com.branelor.media.combined.feed.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import model.HomeFeedItem

/**
 * The combined feed's pages, read from the posts source that the data source factory built; an
 * invalidation of either one invalidates the other, so the pager asks for a new pair.
 */
class CombinedFeedPagingSource(
    private val postsSource: PagingSource<Int, HomeFeedItem>,
) : PagingSource<Int, HomeFeedItem>() {

    init {
        postsSource.registerInvalidatedCallback { invalidate() }
        registerInvalidatedCallback { postsSource.invalidate() }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeFeedItem> =
        postsSource.load(params)

    override fun getRefreshKey(state: PagingState<Int, HomeFeedItem>): Int? =
        state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position)
            // Picks the page key around the anchor: prevKey 2 gives 3, a first page with no
            // prevKey and nextKey 2 gives 1, and no anchor gives null.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }
}
