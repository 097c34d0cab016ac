/*
 * Holds menu state that outlives any single screen. The open flag and the flows are mutable only
 * inside the class and exposed read-only. toggleMenu flips the flag, and the schools sheet is
 * requested by writing a LiveData that the activity observes.
 */
package com.branelor.core.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.main.events.MainActivityEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import organization.OrganizationItem

/**
 * Menu state shared by the main activity and its screens (held in the activity's scope): whether
 * the menu is open, whether the rooms menu is selected, the current school, and the events and
 * destinations the menu sends to the activity.
 */
class SharedMenuViewModel : ViewModel() {

    /**
     * Starts closed. menuState and menuFlow are the same StateFlow, so both see every toggle.
     */
    private val menuOpen = MutableStateFlow(false)

    /** Whether the menu is open. */
    val menuState: StateFlow<Boolean> = menuOpen.asStateFlow()

    /** The same open state, as the activity's menu collector reads it. */
    val menuFlow: Flow<Boolean>
        get() = menuState

    /** Whether the rooms (classes) menu is selected rather than the school's. */
    val roomsSelected = MutableStateFlow(false)

    /** The school whose sections the menu lists. */
    var schoolId: Long = 0L

    /**
     * Up to 16 undelivered events are buffered before emit suspends. With no replay, a subscriber
     * sees only events sent after it starts collecting.
     */
    private val events = MutableSharedFlow<MainActivityEvent>(extraBufferCapacity = 16)

    /** Events for the main activity's view model. */
    val menuEvents: SharedFlow<MainActivityEvent> = events.asSharedFlow()

    /**
     * Buffered the same way as events.
     */
    private val destinations = MutableSharedFlow<Int>(extraBufferCapacity = 16)

    /** Navigation destinations picked in the menu. */
    val selectedDestination: SharedFlow<Int> = destinations.asSharedFlow()

    private val schoolsMenu = MutableLiveData<Array<OrganizationItem>>()

    /** The schools sheet is asked for, with the user's schools (the activity shows it). */
    val schoolsMenuRequests: LiveData<Array<OrganizationItem>> = schoolsMenu

    /** Asks the activity to show the schools sheet for [organizations]. */
    fun openSchoolsMenu(organizations: List<OrganizationItem>) {
        // LiveData keeps the last array, so an observer that starts later receives the last
        // request again.
        schoolsMenu.value = organizations.toTypedArray()
    }

    fun toggleMenu() {
        menuOpen.value = !menuOpen.value
    }
}
