package feedpaging

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * A paging source over an endpoint that serves numbered pages (1, 2, ...): [loadPage] fetches one
 * page of the given size and returns its items with the number of the page that follows, or null
 * when it was the last one. A failure of [loadPage] becomes a LoadResult.Error. Every page has the
 * size of the first load, so that page numbers don't overlap when the first load is larger.
 */
open class PageNumberSource<T : Any>(
    private val loadPage: suspend (page: Int, perPage: Int) -> Pair<List<T>, Int?>,
) : PagingSource<Int, T>() {

    private var perPage = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: FIRST_PAGE
        if (perPage == 0) perPage = params.loadSize
        return try {
            val (items, nextPage) = loadPage(page, perPage)
            LoadResult.Page(
                data = items,
                prevKey = if (page == FIRST_PAGE) null else page - 1,
                nextKey = if (items.isEmpty()) null else nextPage,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /** A refresh starts again from the page nearest the last position seen. */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    companion object {
        const val FIRST_PAGE = 1
    }
}
