/*
 * Creates paging sources for the forms list from the factory's current status and query, and
 * remembers the newest one; each source loads numbered pages through RoomsFormsRepository.
 */
package com.branelor.forms.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.branelor.forms.ui.models.FormItemUI
import java.io.IOException
import roomsforms.RoomsFormsRepository

/**
 * Builds the paging source of the class's forms list for the current [status] ("pending" or
 * "completed") and search [query]; keeps the last source so a changed query can invalidate it.
 */
class RoomsFormsSourceFactory(private val repository: RoomsFormsRepository) {
    var query: String? = null
    var status: String = "pending"
    var pagingSource: RoomsFormsPagingSource? = null

    fun create(): RoomsFormsPagingSource =
        RoomsFormsPagingSource(repository, status, query).also { pagingSource = it }
}

/** Pages of the class's forms, numbered from 1. */
class RoomsFormsPagingSource(
    private val repository: RoomsFormsRepository,
    private val status: String,
    private val query: String?,
) : PagingSource<Int, FormItemUI>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormItemUI> {
        // The first load has no key and starts at page 1.
        val page = params.key ?: 1
        return try {
            val forms = repository.getForms(status, query, page)
            // With a load size of 20, page 3 returning 12 forms gives prevKey 2 and nextKey null.
            LoadResult.Page(
                data = forms,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (forms.size < params.loadSize) null else page + 1, // a short page is the last
            )
        } catch (e: IOException) {
            // Only an IOException becomes an error result; any other exception propagates out of
            // load.
            LoadResult.Error(e)
        }
    }

    /**
     * An anchor in page 3 yields 3, from prevKey 2 plus 1; page 1 has no prevKey, so its nextKey 2
     * minus 1 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FormItemUI>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
}
