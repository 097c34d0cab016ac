/*
 * Shares two loads among calendar view models: the days that have events, and the filter options.
 * Each is fetched on the injected IO dispatcher and published through read-only LiveData. Days
 * load on construction and again on request, while filter options load only when loadFilterOptions
 * is called. Any exception in either load becomes an empty list, so observers never see an error
 * state.
 */
package v4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.DispatcherProvider
import com.branelor.media.athletics.domain.GetDatesWithEventsUseCase
import filters.FilterItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the calendar screens (events, athletics): loads the days that have events, and leaves
 * the list, its filters and the reaction to a picked day to the screen's view model.
 */
abstract class CalendarViewModel(
    private val getDatesWithEventsUseCase: GetDatesWithEventsUseCase,
    private val defaultDispatchers: DispatcherProvider,
) : BaseViewModel() {

    private val mutableDatesWithEvents = MutableLiveData<List<String>>(emptyList())

    /** The days (yyyy-MM-dd) that have events; empty until loaded or when loading failed. */
    val datesWithEvents: LiveData<List<String>> = mutableDatesWithEvents

    private val mutableFilterOptions = MutableLiveData<List<FilterItem>>(emptyList())

    /** The filters the screen's filter sheet offers; empty until loaded or when loading failed. */
    val filterOptions: LiveData<List<FilterItem>> = mutableFilterOptions

    abstract val filteredEvents: LiveData<List<FilterItem>>

    abstract fun refresh()

    abstract fun onDateSelected(selectedDate: String)

    init {
        // Runs from the base constructor, before subclass fields exist; the load touches only this
        // class's own fields and constructor parameters.
        loadDatesWithEvents()
    }

    /** Loads the days that have events again. */
    fun loadDatesWithEvents() {
        viewModelScope.launch {
            val dates = try {
                withContext(defaultDispatchers.io) { getDatesWithEventsUseCase() }
            } catch (e: Exception) {
                emptyList()
            }
            // Set after withContext returns, back on viewModelScope's main dispatcher, where
            // LiveData.value may be assigned.
            mutableDatesWithEvents.value = dates
        }
    }

    /** Loads the filters that the section's events can be narrowed to. */
    fun loadFilterOptions() {
        viewModelScope.launch {
            val filters = try {
                withContext(defaultDispatchers.io) { getDatesWithEventsUseCase.filters() }
            } catch (e: Exception) {
                emptyList()
            }
            mutableFilterOptions.value = filters
        }
    }
}
