/*
 * Turns the settings screen's use-case flows into LiveData: the school list, the default school
 * looked up in it, notification groups, whether a device and a current school exist, and the
 * subscriptions result. Two MutableStateFlows, busy and refreshing, start false, and busy is
 * cleared whenever notification groups arrive. toSchoolArray converts the loaded schools into
 * filter items for selection.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import base.AttachmentTypes
import base.DispatcherProvider
import base.StateViewModel
import classes.ClassesRepository
import app.remote.adapter.ApiAdapter
import extensions.asDataFlow
import filters.CustomFilter
import domain.ward.WardDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.analytics.Dispatcher
import measurement.MeasurementFactory
import usecases.GetNotificationGroupsUseCase
import organization.OrganizationItem
import preferences.SharedPreferencesManager
import school.CurrentSchoolUseCase
import school.SessionStore
import settings.SettingsAction
import settings.SettingsUiState
import subscriptions.SessionRecorder

/**
 * currentSchoolUseCase, getNotificationGroupsUseCase and getNotificationDeviceUseCase lack val, so
 * only the property initializers below use them and they are not kept as fields.
 */
class SettingsViewModel(
    private val authAppRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val mapper: AttachmentTypes,
    private val schoolMapper: AttachmentTypes,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val dispatchers: DispatcherProvider,
    currentSchoolUseCase: CurrentSchoolUseCase,
    getNotificationGroupsUseCase: GetNotificationGroupsUseCase,
    getNotificationDeviceUseCase: ApiAdapter,
    private val getSubscriptionsUseCase: SessionRecorder,
    private val schoolsUseCase: GetNotificationGroupsUseCase,
    private val defaultSchoolIdUseCase: SessionStore,
    private val getSupportedLocales: Dispatcher,
    private val getCurrentLocale: MeasurementFactory,
    private val clearInfoDataUseCase: WardDataSource,
) : StateViewModel<SettingsUiState, SettingsAction>() {

    /**
     * Its value stays null until the stream first emits while observed; toSchoolArray reads that
     * value directly and defaultSchoolIdState observes it.
     */
    val schoolsState = schoolsUseCase.stream().asDataFlow().asLiveData()

    private val mutableRefreshing = MutableStateFlow(false)
    val refreshing = mutableRefreshing

    private val mutableBusy = MutableStateFlow(false)
    val busy = mutableBusy

    /**
     * Collects the stream again, apart from schoolsState, and reports only whether any school
     * exists; an empty list gives false.
     */
    val schoolsListState = schoolsUseCase.stream().asDataFlow()
        .map { schools -> schools.isNotEmpty() }
        .asLiveData()

    /**
     * The lookup is recomputed whenever the id or the school list changes; until the school list
     * has loaded, the result is null.
     */
    val defaultSchoolIdState = defaultSchoolIdUseCase().asLiveData()
        .switchMap { schoolId ->
            schoolsState.map { schools -> schools?.firstOrNull { it.schoolEntityId == schoolId } }
        }

    /**
     * busy drops to false as each groups value arrives; wrapping each value in a fresh
     * MutableLiveData passes it through unchanged.
     */
    val notificationGroupsState = getNotificationGroupsUseCase.stream().asDataFlow()
        .onEach { mutableBusy.value = false }
        .asLiveData()
        .switchMap { groups -> MutableLiveData(groups) }

    val notificationDeviceState = getNotificationDeviceUseCase().asDataFlow()
        .map { device -> device != null }
        .asLiveData()

    /**
     * The subscriptions call runs when this LiveData first gets an observer, not at construction.
     */
    val subscriptionsState = flow { emit(getSubscriptionsUseCase()) }.asLiveData()

    val currentSchoolState = currentSchoolUseCase()
        .map { school -> school != null }
        .asLiveData()

    init {
        viewModelScope.launch {
        }
    }

    // Starts loading in the background and hands back the loading state
    override fun refresh(): SettingsUiState {
        viewModelScope.launch(dispatchers.io) {
        }
        return SettingsUiState(true, null, null)
    }

    /**
     * Reads the current value without observing, so a list not yet loaded yields an empty array;
     * each school becomes one filter built from its name and entity id.
     */
    fun toSchoolArray(schools: LiveData<List<OrganizationItem>>): Array<CustomFilter> {
        return (schools.value?.map { schoolMapper.create(it.schoolName, it.schoolEntityId) }
            ?: emptyList()).toTypedArray()
    }

    suspend fun loadCurrentLocale() = getCurrentLocale().locale

    override fun onAction(action: SettingsAction) {
        viewModelScope.launch {
        }
    }

}
