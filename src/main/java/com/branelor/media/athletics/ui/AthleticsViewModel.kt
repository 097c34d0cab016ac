/*
 * Holds the athletics screen state: a paged event stream plus LiveData for dates, events, the
 * selected date and filtered items. The Pager builds each PagingSource through
 * AthleticsDataSourceFactory. onDateSelected copies the current date and filter ids into that
 * factory, then invalidates its live source so the Pager creates a new one that reads them.
 * refresh() only raises a flag, and the fragment turns that flag into an adapter refresh.
 */
package com.branelor.media.athletics.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import base.AttachmentTypes
import base.DispatcherProvider
import com.branelor.media.athletics.data.AthleticsDataSourceFactory
import school.CurrentSchoolUseCase
import usecase.CurrentSectionUseCase
import com.branelor.media.athletics.domain.GetDatesWithEventsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import filters.FilterItem
import javax.inject.Inject
import selection.SelectedFilter
import v4.CalendarViewModel

@HiltViewModel
class AthleticsViewModel @Inject constructor(
    getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    defaultDispatchersProvider: DispatcherProvider,
    private val mapper: AttachmentTypes,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
    private val athleticsDataSourceFactory: AthleticsDataSourceFactory
) : CalendarViewModel(
    getDatesWithEventsUseCase = getDatesWithEventsUseCase,
    defaultDispatchers = defaultDispatchersProvider
) {

    private val mutableDates: MutableLiveData<List<String>> = MutableLiveData()
    val dates: LiveData<List<String>> = mutableDates

    private val mutableEvents: MutableLiveData<List<AthleticEvent>> = MutableLiveData()
    val events: LiveData<List<AthleticEvent>> = mutableEvents

    private val mutableSelectedDate: MutableLiveData<String> = MutableLiveData()
    val selectedDate: LiveData<String> = mutableSelectedDate

    private val mutableFilteredEvents: MutableLiveData<List<FilterItem>> = MutableLiveData()
    override val filteredEvents: LiveData<List<FilterItem>> = mutableFilteredEvents

    private val mutableFilters: MutableLiveData<List<FilterItem>> = MutableLiveData()
    /**
     * These ids reach the data source only when onDateSelected copies them into the factory.
     */
    var filterIds = arrayListOf<String>()

    /**
     * refresh() always writes true in the second slot, which is the only slot the fragment reads.
     */
    private val mutableIsRefreshing: MutableLiveData<Pair<Boolean, Boolean>> =
        MutableLiveData(Pair(false, false))
    val isRefreshing = mutableIsRefreshing

    override fun refresh() {
        mutableIsRefreshing.value = Pair(false, true)
    }

    /**
     * Pages of 20 with no placeholders. cachedIn keeps loaded pages in viewModelScope, so a new
     * collector, such as a recreated view, gets the cached pages instead of starting a new load.
     */
    val pagingData = Pager<Int, AthleticEvent>(
        PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = { athleticsDataSourceFactory.create() }
    ).flow.cachedIn(
        viewModelScope)

    val currentSection = currentSectionUseCase.section.asLiveData()
    val currentSchool = currentSchoolUseCase.school.asLiveData()

    // Hands the current filters and date to the data source factory and reloads the paged list
    override fun onDateSelected(selectedDate: String) {
        // The factory's list is replaced, not merged: if it held [a, b] and filterIds is [c], it
        // ends as [c].
        athleticsDataSourceFactory.filterIds.clear()
        filterIds.forEach { filter ->
            athleticsDataSourceFactory.filterIds.add(filter)
        }
        // Invalidation below runs even when the date is unchanged, so reselecting the same date
        // still reloads with the new filter ids.
        if(!selectedDate.equals(athleticsDataSourceFactory.date)) {
            athleticsDataSourceFactory.date = selectedDate
        }
        // If the factory holds no data source yet, nothing is reloaded here.
        athleticsDataSourceFactory.dataSource?.invalidate()
    }



    // Keeps the items whose id matches one of the selected filters
    fun applyFilters(newSelectedFilters: List<SelectedFilter>) {

        // Intersects by id, for example options with ids [1, 2, 3] and selected ids [2, 5] give
        // [2]. If filterOptions has no value yet, the result is an empty list.
        val filters = filterOptions.value?.filter {fil1 -> newSelectedFilters.any { it.id == fil1.id }}
        mutableFilteredEvents.value = filters ?: emptyList()
    }

}
