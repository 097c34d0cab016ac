/*
 * Holds the home screen's data: the current school and section as LiveData, and the loaded home
 * section in a private mutable holder. A view-model coroutine follows section changes. It fetches
 * the home section from the repository whenever the selection becomes null or becomes a dining
 * update of type HOME. refresh runs the same fetch on demand.
 */
package com.branelor.media.home.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.locale.LocaleProvider
import app.menu.model.DiningTab
import base.BaseViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import model.DiningStateUpdate
import model.HomeSection
import preferences.SharedPreferencesManager
import repository.HomeRepository
import result.Success
import school.CurrentSchoolUseCase
import schoolapp.SchoolAppRepository
import usecase.CurrentSectionUseCase
import usecases.GetNotificationGroupsUseCase

/** The home section: its feed, events, menus and logo, loaded again whenever a Home section is selected. */
class HomeViewModel(
    schoolAppRepository: SchoolAppRepository,
    currentSchoolUseCase: CurrentSchoolUseCase,
    currentSectionUseCase: CurrentSectionUseCase,
    private val homeRepository: HomeRepository,
    getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    localeProvider: LocaleProvider,
    preferences: SharedPreferencesManager,
) : BaseViewModel() {

    val currentSchool = currentSchoolUseCase().asLiveData()
    val currentSection = currentSectionUseCase().asLiveData()

    private val mutableHomeSection = MutableLiveData<HomeSection?>()

    /** The loaded home; null until loaded and after a failed load. */
    val homeSection: LiveData<HomeSection?> = mutableHomeSection

    init {
        viewModelScope.launch {
            // collectLatest cancels a wait or fetch still running when the section changes again,
            // so only the newest selection's result is published.
            currentSectionUseCase().collectLatest { section ->
                // With none selected, the school's first Home section is shown once the school is loaded.
                if (section == null) currentSchoolUseCase().first { it != null }
                if (section == null || (section as? DiningStateUpdate)?.type == DiningTab.HOME) load()
            }
        }
    }

    /** Loads the home of the current section again. */
    fun refresh() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        val result = homeRepository.fetchSection()
        // Any non-Success result, or data that is not a HomeSection, sets null and clears what was
        // shown.
        mutableHomeSection.value = (result as? Success)?.data as? HomeSection
    }
}
