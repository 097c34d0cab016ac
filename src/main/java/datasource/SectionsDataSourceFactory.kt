/*
 * create gives paging a new SectionsPagingSource each time it is called. The source cuts the
 * repository's section list into pages by offset.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import model.DiningStateUpdate
import repository.SectionsRepository

/** Builds the paging source of the current school's media menu sections. */
class SectionsDataSourceFactory(private val sectionsRepository: SectionsRepository) {
    fun create(): PagingSource<Int, DiningStateUpdate> = SectionsPagingSource(sectionsRepository)
}

/**
 * Hands out the school's sections in pages; the key is the offset of a page's first section. The
 * first page loads the sections from the server, the later ones page through that list.
 */
class SectionsPagingSource(
    private val sectionsRepository: SectionsRepository,
) : PagingSource<Int, DiningStateUpdate>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DiningStateUpdate> {
        val offset = params.key ?: 0
        val sections = try {
            // Only the first page calls the server; later pages read the repository's current
            // sections value. Any exception from either becomes a LoadResult.Error.
            if (offset == 0) sectionsRepository.loadSections() else sectionsRepository.sections().value
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        // With 25 sections, loadSize 10 and key 20, end is 25, which gives a page of 5, prevKey 10
        // and nextKey null. An offset past the end gives an empty page.
        val end = minOf(offset + params.loadSize, sections.size)
        val page = if (offset < end) sections.subList(offset, end) else emptyList()
        return LoadResult.Page(
            data = page,
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (end < sections.size) end else null,
        )
    }

    /** A refresh starts over from the first section. */
    override fun getRefreshKey(state: PagingState<Int, DiningStateUpdate>): Int? = null
}
