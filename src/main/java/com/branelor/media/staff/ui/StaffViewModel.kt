/*
 * Holds the staff list's filter state and paged data for the staff screen. The selected category
 * and the search text are both written into StaffDataSourceFactory, which the Pager asks for each
 * new data source. After either changes, the current data source is invalidated, so the Pager
 * builds a new one with the new values. The paged flow is cached in viewModelScope, so collectors
 * that resubscribe share the same loaded pages.
 */
package com.branelor.media.staff.ui

import androidx.lifecycle.X_2
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import base.Mapper
import category.Category
import com.branelor.media.staff.ui.model.StaffMemberUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import staffdata.StaffDataSourceFactory
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase

class StaffViewModel(
    private val staffDataSourceFactory: StaffDataSourceFactory,
    private val mapper: Mapper,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
) : BaseViewModel() {
    val currentSchool = currentSchoolUseCase.invoke().asLiveData()

    val currentSection = currentSectionUseCase.invoke().asLiveData()

    private val mutableSelection = MutableStateFlow<Category?>(null)

    val selection = mutableSelection

    val selectedStaff = X_2<StaffMemberUI?>()

    /**
     * The first load and each later page are both 20 items, and without placeholders the list
     * holds only loaded rows.
     */
    val pagedStaff = Pager(
        PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)
    ) { staffDataSourceFactory.create() }
        .flow
        .cachedIn(viewModelScope)


    /**
     * StateFlow ignores an emission equal to its current value, so repeated nulls reach collectors
     * once.
     */
    fun selectStaff(staff: Category?) {
        viewModelScope.launch {
            mutableSelection.emit(staff)
        }

        val newSelectionId = staff?.id
        // The invalidation below runs even when the id is unchanged, so selecting the same
        // category still reloads.
        if (newSelectionId != staffDataSourceFactory.categoryId) {
            staffDataSourceFactory.categoryId = newSelectionId
        }
        // Reload the list with the new filter
        val dataSource = staffDataSourceFactory.staffDataSource
        // When no data source exists yet, nothing is invalidated, and the Pager reads the new
        // categoryId when it first creates one.
        dataSource?.invalidate()
    }

    /** Lists the members that match [query] (all of them when it is blank), loading the list again. */
    fun searchStaff(query: String) {
        // Blank text such as "  " is stored as null rather than as an empty filter.
        staffDataSourceFactory.query = query.ifBlank { null }
        staffDataSourceFactory.staffDataSource?.invalidate()
    }
}
