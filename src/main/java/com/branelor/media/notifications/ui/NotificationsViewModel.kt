/*
 * Exposes the current school and section as LiveData, which collect their flows only while
 * observed, and a paged flow of notifications. The pager asks the source for a paging source
 * whenever the data is invalidated, and cachedIn lets every collector share the pages already
 * loaded.
 */
package com.branelor.media.notifications.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.BaseViewModel
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase
import usecases.PagedSource

/**
 * The notifications list of the current school's notifications section: the notifications come
 * in pages from [notificationsSource], which builds a new paging source on each refresh.
 */
class NotificationsViewModel(
    private val notificationsSource: PagedSource,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
) : BaseViewModel() {

    val currentSchool = currentSchoolUseCase().asLiveData()

    val currentSection = currentSectionUseCase().asLiveData()

    /** Pages of 20 notifications, kept across configuration changes. */
    val pagingData = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
        // Paging can't reuse a paging source once it is invalidated, so this lambda must return a
        // new one on every call.
        notificationsSource.create()
    }.flow.cachedIn(viewModelScope)
}
