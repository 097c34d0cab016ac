/*
 * Supplies the menu screen's state: the current school as LiveData, a paged list of sections, and
 * a selected section that the fragment collects. The paged flow is shared through the view model
 * scope. It also re-emits whenever the loading flag changes.
 */
package com.branelor.media.menu.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import base.DispatcherProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import datasource.SectionsDataSourceFactory
import forms.FormV2ByIdUseCase
import forms.FormsOnFormPageUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase

@HiltViewModel
class SectionsMenuViewModel @Inject constructor(
    private val sectionsMenuDataSourceFactory: SectionsDataSourceFactory,
    private val defaultDispatchersProvider: DispatcherProvider,
    currentSchoolUseCase: CurrentSchoolUseCase,
    internal val currentSectionUseCase: CurrentSectionUseCase,
    internal val getFormV2ByIdUseCase: FormV2ByIdUseCase,
    internal val getFormsOnFormPage: FormsOnFormPageUseCase
) : BaseViewModel() {
    
    internal val _loadingState = MutableStateFlow(false)
    
    val currentSchool = currentSchoolUseCase.observe().asLiveData()
    
    /**
     * Pages of 10 come from a fresh paging source that the factory builds on each invalidation.
     * cachedIn runs before combine, so flipping _loadingState only re-emits the cached PagingData
     * and does not reload it. The flag's value itself is discarded.
     */
    val sectionsPagingFlow =
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10),
            pagingSourceFactory = { sectionsMenuDataSourceFactory.create() }
        ).flow
            .flowOn(Dispatchers.Default)
            .cachedIn(viewModelScope).combine(_loadingState) { data, _ ->
                data
            }
    
    /**
     * Null means no selection, and the fragment's deferred navigation ignores null emissions.
     */
    internal val mutableSelectedSection = MutableStateFlow<Any?>(null)
    
    /**
     * This is the same StateFlow object, so writes to mutableSelectedSection reach the fragment's
     * collector directly.
     */
    val selectedSection = mutableSelectedSection
    
}
