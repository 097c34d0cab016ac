package com.branelor.media.dining.ui

import B6.GetDisclaimerUseCase
import usecases.DiningDataSourceFactory
import usecases.DiningLocationFilter
import livefeed.model.Event
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Dispatchers
import base.AttachmentTypes
import base.BaseViewModel
import base.DispatcherProvider

class DiningViewModel(
    private val diningDataSourceFactory: DiningDataSourceFactory,
    private val mapper: AttachmentTypes,
    defaultDispatchersProvider: DispatcherProvider,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
    private val getDisclaimerUseCase: GetDisclaimerUseCase,
) : BaseViewModel() {
    val currentSchool = currentSchoolUseCase().asLiveData()
    val currentSection = currentSectionUseCase().asLiveData()
    private val _diningItems = MutableLiveData<PagingData<Event>>()
    val diningItems: LiveData<PagingData<Event>> = _diningItems

    private val _selectedEvent = MutableLiveData<Event?>()
    val selectedEvent: LiveData<Event?> = _selectedEvent
    private val _eventList = MutableLiveData<List<Event>>()

    /**
     * Each page, the first load and the prefetch distance are all 20 items, so the next page is
     * requested once the last 20 loaded items come into view.
     */
    val pagedDiningItems = Pager(
        PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            prefetchDistance = 20,
            initialLoadSize = 20
        ),
        pagingSourceFactory = { diningDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    // Keeps loading for DELAY ms after the last observer goes away.
    val disclaimerState = liveData(Dispatchers.IO, DELAY) {
        emit(getDisclaimerUseCase())
    }

    /** The dining section's tabs (its meals), as its section lists them. */
    val diningTabItemList = MutableLiveData<List<Any>>(emptyList())

    private val _selectedTabId = MutableLiveData<Long?>(null)

    /** The tab whose menus are listed; null while all the section's menus are. */
    val selectedTabId: LiveData<Long?> = _selectedTabId

    /** The menu shown first: the first one of the list as last loaded. */
    val mutableDiningItems = MutableLiveData<Event?>()

    /** The tab and location the menus are loaded for. */
    val locationFilter: DiningLocationFilter
        get() = diningDataSourceFactory.filter

    val disclaimerUseCase: GetDisclaimerUseCase
        get() = getDisclaimerUseCase

    /** Lists the menus of the tab [tabId] (all menus when null), loading them again on a change. */
    fun selectDiningItem(tabId: Long?) {
        if (_selectedTabId.value != tabId) {
            _selectedTabId.value = tabId
        }
        if (locationFilter.tabId != tabId) {
            locationFilter.tabId = tabId
            locationFilter.pagingSource.value?.invalidate()
        }
    }

    /** Sets the menus a selection is looked up in: the ones listed now. */
    fun setEvents(events: List<Event>) {
        _eventList.value = events
    }

    fun selectEventById(id: Long?) {
        // Searches the menus listed now (_eventList); with no list or no match the selection
        // becomes null.
        val foundEvent: Event? = _eventList.value?.firstOrNull { it.id == id }
        _selectedEvent.value = foundEvent
    }

    companion object {
        /**
         * 5 * 1000 = 5000 ms.
         */
        private const val DELAY = (5 * 1000).toLong()
    }
}
