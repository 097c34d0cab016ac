/*
 * Builds the state behind the schools menu: a LiveData of schools from the notification-groups use
 * case, a subscribe toggle that starts true, and a mediator that re-emits the toggle whenever
 * either the toggle or the schools list changes. Localized title and instruction texts are
 * formatted once at construction and held in StateFlows. Only the subtitle is refreshed later, on
 * each current-school emission collected in viewModelScope until the view model is cleared.
 */
package com.branelor.media.organization.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import usecases.GetNotificationGroupsUseCase

import preferences.SharedPreferencesManager

import app.resources.ResourceStrings

import school.CurrentSchoolUseCase

import util.isTrue
import util.mapResult
import com.branelor.app.R

@HiltViewModel
class SchoolsMenuViewModel @Inject constructor(
    val sharedPreferencesManager: SharedPreferencesManager,
    resourceProvider: ResourceStrings,
    private val schoolsUseCase: GetNotificationGroupsUseCase,
    val currentSchoolUseCase: CurrentSchoolUseCase,
) :
    BaseViewModel() {
    val schools = schoolsUseCase.stream().mapResult().asLiveData()
    val schoolsMediator = MediatorLiveData<Boolean>()
    val subscribeToggle = MutableLiveData<Boolean>()
    val currentSchool = currentSchoolUseCase().filterNotNull().asLiveData()

    val titleText: MutableStateFlow<String>
    val subtitleText: MutableStateFlow<String>

    private val selectAllTitleText: MutableStateFlow<String>
    private val selectAllSubtitleText: MutableStateFlow<String>
    private val clearAllTitleText: MutableStateFlow<String>
    val clearAllSubtitleText: MutableStateFlow<String>
    private val doneTitleText: MutableStateFlow<String>
    val doneSubtitleText: MutableStateFlow<String>

    /**
     * Plain list with no change notification; observers are not told when it is edited.
     */
    val selectedSchools = mutableListOf<SchoolUI>()


    init {
        val context = resourceProvider.context
        titleText =
            MutableStateFlow(context.getString(R.string.schools_menu_title))
        subtitleText = MutableStateFlow(resourceProvider.getSchoolsLabel())


        selectAllTitleText = MutableStateFlow(formatWithArgument(
            context.getString(R.string.schools_menu_select_all_format),
            context.getString(R.string.schools_menu_title)
        ))
        selectAllSubtitleText = MutableStateFlow(
            formatWithArgument(
                context.getString(R.string.schools_menu_select_all_subtitle),
                resourceProvider.getSchoolsLabel()
            )
        )
        clearAllTitleText = MutableStateFlow(
            formatWithArgument(
                context.getString(R.string.schools_menu_instruction_title),
                resourceProvider.getSchoolsLabel()
            )
        )
        // Same flow object as the title, not a copy, so a write to either is seen through both.
        clearAllSubtitleText = clearAllTitleText

        doneTitleText = MutableStateFlow(
            formatWithArgument(
                context.getString(R.string.schools_menu_instruction_body),
                resourceProvider.getSchoolsLabel()
            )
        )
        doneSubtitleText = doneTitleText

        subscribeToggle.value = true

        schoolsMediator.addSource(subscribeToggle.map { it.isTrue }) {
            schoolsMediator.value = it
        }
        // Ignores the schools value itself and re-emits the current toggle, giving observers a
        // signal on each schools update.
        schoolsMediator.addSource(schools) { schoolsMediator.value = subscribeToggle.value.isTrue }


        viewModelScope.launch {
            currentSchoolUseCase().collect {
                subtitleText.value = resourceProvider.getSchoolsLabel()
            }
        }
    }

    companion object {
        /**
         * Uses the default locale and throws IllegalFormatException on a bad pattern; for example,
         * a pattern of "Select all %s" with "Schools" gives "Select all Schools".
         */
        fun formatWithArgument(value: String, argument: String) = String.format(value, argument)
    }
}
