/*
 * Drives the events section's calendar. The pager builds a new source from the factory each time
 * the current one is invalidated. Picking a day or refreshing writes to the factory and
 * invalidates its last source, so the list reloads with the new values. The days that have events
 * are reloaded through the base calendar view model.
 */
package com.branelor.media.events.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.AttachmentTypes
import base.DispatcherProvider
import com.branelor.media.athletics.domain.GetDatesWithEventsUseCase
import com.branelor.media.events.data.EventsDataSourceFactory
import filters.FilterItem
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase
import v4.CalendarViewModel

/** The events section: paged calendar events of the picked day and filters. */
class EventsViewModel(
    getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    defaultDispatchersProvider: DispatcherProvider,
    private val mapper: AttachmentTypes,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
    private val eventsDataSourceFactory: EventsDataSourceFactory,
) : CalendarViewModel(getDatesWithEventsUseCase, defaultDispatchersProvider) {

    val currentSchool = currentSchoolUseCase().asLiveData()
    val currentSection = currentSectionUseCase().asLiveData()

    /**
     * Holds no value until a day is picked.
     */
    private val mutableSelectedDate = MutableLiveData<String>()
    val selectedDate: LiveData<String> = mutableSelectedDate

    private val mutableFilteredEvents = MutableLiveData<List<FilterItem>>(emptyList())
    override val filteredEvents: LiveData<List<FilterItem>> = mutableFilteredEvents

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a view that subscribes again, as after
     * rotation, gets them without a reload.
     */
    val pagingData = Pager(
        PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = { eventsDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /** Reloads the days that have events and the list. */
    override fun refresh() {
        loadDatesWithEvents()
        // With no source built yet, nothing is reloaded here.
        eventsDataSourceFactory.dataSource?.invalidate()
    }

    /** Shows the events of [selectedDate] (yyyy-MM-dd). */
    override fun onDateSelected(selectedDate: String) {
        mutableSelectedDate.value = selectedDate
        // Must be set before invalidating, because the new source reads the date when it is built;
        // with no source yet, the first source picks it up.
        eventsDataSourceFactory.date = selectedDate
        eventsDataSourceFactory.dataSource?.invalidate()
    }
}
