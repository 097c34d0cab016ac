package com.branelor.media.events.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.continuation.EventListLoader
import app.network.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import livefeed.model.Event

/** The events section's list: the first page of the current section's events, times in the school's zone. */
class EventListViewModel(
    private val eventListLoader: EventListLoader,
) : ViewModel() {

    private val mutableEvents = MutableLiveData<List<Event>>(emptyList())
    val events: LiveData<List<Event>> = mutableEvents

    private val mutableLoadFailed = MutableLiveData(false)
    /** True when the last load failed (no answer from the server, or no school or section chosen). */
    val loadFailed: LiveData<Boolean> = mutableLoadFailed

    init {
        loadEvents()
    }

    /** Loads the first page of the section's events, of any title and time. */
    fun loadEvents() {
        viewModelScope.launch {
            val result = try {
                eventListLoader.loadEvents(null, "", FIRST_START, LAST_END).result
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ApiResult.Failure(e)
            }
            when (result) {
                is ApiResult.Success -> {
                    mutableEvents.value = result.value.events
                    mutableLoadFailed.value = false
                }
                is ApiResult.Failure -> mutableLoadFailed.value = true
            }
        }
    }

    private companion object {
        /** The widest time bounds the loader takes: no event is left out by its time. */
        const val FIRST_START = 0L
        const val LAST_END = Long.MAX_VALUE
    }
}
