/*
 * Pages the current school's forms, filtered by the search query kept in FormsV2SearchState. The
 * Pager's factory builds a FormsV2PagingSource with the query as it then stands and records that
 * source in the state. Setting the query and then invalidating the recorded source therefore
 * reloads the list with the new filter. Each source looks up the school on every page load and
 * derives keys from page numbers starting at 1. Taps go out on openedForms for the fragment to
 * navigate.
 */
package com.branelor.media.formsv2.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import base.BaseViewModel
import com.branelor.media.formsv2.details.models.FormV2UI
import formsv2.FormsV2Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import resource.ResourceSuccess
import school.CurrentSchoolUseCase

/** The search of the forms list: the [query] typed, and the paging source ([job]) it filters. */
class FormsV2SearchState(
    var query: String = "",
    var job: PagingSource<Int, FormV2UI>? = null,
)

/** The current school's forms (v2), paged and filtered by the search query. */
class FormsV2ListViewModel(
    private val repository: FormsV2Repository,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
) : BaseViewModel() {

    val currentSchool = currentSchoolUseCase().asLiveData()

    /** The search query; invalidating [FormsV2SearchState.job] reloads the list with it. */
    val searchState = FormsV2SearchState()

    val pagingData: Flow<PagingData<FormV2UI>> = Pager(
        PagingConfig(pageSize = FormsV2Repository.PAGE_SIZE, initialLoadSize = FormsV2Repository.PAGE_SIZE, enablePlaceholders = false)
    ) {
        // The query is copied into the source, so changing searchState.query alone changes nothing
        // until the recorded source is invalidated.
        FormsV2PagingSource(repository, currentSchoolUseCase, searchState.query).also { searchState.job = it }
    }.flow.cachedIn(viewModelScope)

    /**
     * One buffered slot lets tryEmit succeed while the collector is busy; with no collector, taps
     * are dropped.
     */
    private val mutableOpenedForms = MutableSharedFlow<FormV2UI>(extraBufferCapacity = 1)

    /** The forms tapped, to open. */
    val openedForms: SharedFlow<FormV2UI> = mutableOpenedForms

    fun openForm(form: FormV2UI) {
        // Does not suspend, so it can be called from a click handler.
        mutableOpenedForms.tryEmit(form)
    }
}

/** Pages (from 1) of the current school's forms whose title holds [query]. */
class FormsV2PagingSource(
    private val repository: FormsV2Repository,
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val query: String,
) : PagingSource<Int, FormV2UI>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormV2UI> {
        // A null key means the first load, which starts at page 1.
        val page = params.key ?: 1
        // A failure to get the school becomes a page error instead of a thrown exception.
        val school = try {
            currentSchoolUseCase.getSchool()
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        // Uses loadSize rather than pageSize. For example, with loadSize 20, a full page 3 gives
        // next key 4, while 12 items end paging. Any result other than success becomes an error
        // whose message names the page.
        return when (val result = repository.getForms(school.id, query, page, params.loadSize)) {
            is ResourceSuccess -> LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.size < params.loadSize) null else page + 1, // a short page is the last
            )
            else -> LoadResult.Error(IllegalStateException("forms page $page failed: $result"))
        }
    }

    /**
     * Reloads from the page nearest the anchor, as that page's prevKey + 1, or nextKey - 1 for
     * page 1; a nearest page with prevKey 2 gives 3. No anchor gives null, which reloads from page
     * 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FormV2UI>): Int? =
        state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
}
