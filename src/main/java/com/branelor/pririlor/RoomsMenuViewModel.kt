/*
 * Holds the rooms menu's state: the mapped ward list, the repository's class state, and the room
 * features built from class data and badge counters. observeBadges must be called before classes
 * fills, since no other member writes it. Selecting a ward marks it in the list, stores it,
 * updates the repository and then emits on navigation. The constructor reads the class state once
 * and needs it to be a Success.
 */
package com.branelor.pririlor

import androidx.lifecycle.viewModelScope
import badges.BadgesNotifier
import base.BaseViewModel
import classes.ClassesRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import mapping.Mapper
import models.ClassSelection
import models.Feature
import model.Ward
import result.ResultHolder
import rooms.ClassType
import domain.ward.WardDataSource

class RoomsMenuViewModel @Inject constructor(
    private val classesRepository: ClassesRepository,
    private val mapper: Mapper,
    val badgesNotifier: BadgesNotifier,
    getCurrentWardsListUseCase: WardDataSource,
    private val setCurrentWardUseCase: WardDataSource,
    getCurrentUserUseCase: WardDataSource,
    val getCurrentWardUseCase: WardDataSource,
    private val getSavedWardIdUseCase: WardDataSource,
) : BaseViewModel() {

    val currentUser = getCurrentUserUseCase()

    /**
     * Collection starts at construction and keeps running; the value stays an empty list until the
     * first mapped list arrives.
     */
    val wardsList: StateFlow<List<Ward>> =
        getCurrentWardsListUseCase().map { mapper.toWards(it) }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    val classState: StateFlow<ResultHolder<ClassSelection>> = classesRepository.classState
    val classesState: StateFlow<ResultHolder<ClassSelection>> = classState

    val selectedClassName: MutableStateFlow<String> = MutableStateFlow("")

    private val mutableWards = MutableStateFlow<List<Ward>>(emptyList())
    val wards: StateFlow<List<Ward>> = mutableWards.asStateFlow()

    private val mutableDropdownExpanded = MutableStateFlow(false)
    val dropdownExpanded: StateFlow<Boolean> = mutableDropdownExpanded.asStateFlow()

    private val mutableEvents = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    private val mutableClasses = MutableStateFlow<List<Feature>>(emptyList())
    val classes: StateFlow<List<Feature>> = mutableClasses.asStateFlow()

    /**
     * Counts wards plus features, so 2 wards and 3 features give 5; a class state change only
     * recomputes the sum.
     */
    val screenState: StateFlow<Int> = combine(classesState, wards, classes) { _, wardList, classList ->
        wardList.size + classList.size
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        0
    )

    private val mutableNavigation = MutableSharedFlow<Unit>()
    val navigation: SharedFlow<Unit> = mutableNavigation.asSharedFlow()

    init {
        mutableSelectedClassNameUpdate()
    }

    private fun mutableSelectedClassNameUpdate() {
        val classSelection = (classesState.value as ResultHolder.Success<ClassSelection>).value
        selectedClassName.value = classSelection.className
    }

    // Keeps the room list in sync with the class data and the badge counters.
    fun observeBadges() {
        // combine emits only after all four sources have emitted once, then rebuilds the features
        // whenever any of them changes. The StateFlow from stateIn is discarded; its Eagerly start
        // just keeps the collection alive in viewModelScope, and each call starts another one.
        combine(
            classesRepository.classState,
            classesRepository.classList,
            classesRepository.sectionList,
            badgesNotifier.badges
        ) { classState, classList, sectionList, badges ->
            mutableClasses.value = mapper.toFeatures(classState, classList, sectionList, badges)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    fun updateWards(wards: List<Ward>) {
        viewModelScope.launch {
            classesRepository.updateWards(wards)
            // With no replay or buffer, this emission is dropped if nothing collects navigation at
            // that moment; otherwise it suspends until the collectors take it.
            mutableNavigation.emit(Unit)
        }
    }

    /** [ward] becomes the selected ward: it is stored, marked in the wards list, and its classes load. */
    fun selectWard(ward: Ward) {
        // Only the ward with the same id is flagged, so selecting B from A, B, C gives false,
        // true, false.
        val marked = wardsList.value.map { it.copy(isSelected = it.id == ward.id) }
        // The store runs in its own coroutine and is not awaited before the marked list is
        // published.
        viewModelScope.launch { setCurrentWardUseCase.repository.selectWard(ward) }
        setCurrentWardUseCase.currentWards().value = marked
        updateWards(marked)
    }

    /** The class with [classId] becomes the current one (its features follow). */
    suspend fun setCurrentClass(classId: String) {
        classesRepository.setCurrentClass(classId)
    }

    /** The user's classes are loaded again. */
    suspend fun refreshClasses() {
        classesRepository.refreshClasses()
    }

    /** The class screen [type] becomes the one shown. */
    fun selectClassType(type: ClassType) {
        classesRepository.setClassType(type)
    }

    /** No class is chosen any more. */
    fun clearSelectedClass() {
        selectedClassName.value = ""
        classesRepository.clear(null)
    }
}
