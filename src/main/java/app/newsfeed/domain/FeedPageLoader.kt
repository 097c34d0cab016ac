/*
 * Hides feed paging behind one suspend call whose result comes wrapped in Resource.
 */
package app.newsfeed.domain

import app.core.Resource

/** Loads one page of a school's feed: [limit] posts from [offset] on, after the page [pageId] when given. */
interface FeedPageLoader {
    suspend fun loadFeedPage(pageId: Long?, offset: Int, limit: Int): Resource<PageDTO>
}
