/*
 * Builds the paged forms list on formsSourceFactory: the Pager asks the factory for a new paging
 * source each time the current one is invalidated. The cached flow lets every collector share the
 * pages already loaded. Later emissions of the user and ward flows invalidate the live source, so
 * the Pager starts over from a fresh one.
 */
package com.branelor.forms.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import base.BaseViewModel
import com.branelor.forms.ui.models.FormItemUI
import domain.ward.WardDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import roomsforms.RoomsFormsRepository

/**
 * The class's forms, pending and completed, paged; the search box and the tab set the source
 * factory's query and status. A change of user or ward reloads the list.
 */
class RoomsFormsViewModel @Inject constructor(
    private val roomsFormsRepository: RoomsFormsRepository,
    getCurrentUserUseCase: WardDataSource,
    getCurrentWardUseCase: WardDataSource,
) : BaseViewModel() {

    val formsSourceFactory = RoomsFormsSourceFactory(roomsFormsRepository)

    /**
     * Pages and the first load are both 20 items, and without placeholders the list counts only
     * items actually loaded.
     */
    val pagingData: Flow<PagingData<FormItemUI>> = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = { formsSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /** How many loaded forms are pending. */
    val pageNumberLiveData = MutableLiveData(0)

    /** How many loaded forms are completed. */
    var currentPage: Int = 0

    init {
        // drop(1) skips each flow's first emission, so only a later change reloads; while no
        // source exists yet, pagingSource is null and the change is ignored.
        merge(getCurrentUserUseCase.flow().drop(1), getCurrentWardUseCase.flow().drop(1))
            .onEach { formsSourceFactory.pagingSource?.invalidate() }
            .launchIn(viewModelScope)
    }
}
