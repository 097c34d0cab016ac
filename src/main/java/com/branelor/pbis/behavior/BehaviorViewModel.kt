package com.branelor.pbis.behavior

import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import base.BaseViewModelImpl
import base.DispatcherProvider
import behaviorui.BehaviorAction
import behaviorui.BehaviorUiState
import behaviorui.ScreenStatus
import behaviorui.SelectItemAction
import behaviorui.SendItemAction
import behaviorusecase.FetchClassRewardsUseCase
import behaviorusecase.FetchStudentNotesUseCase
import behaviorusecase.FetchStudentOverviewUseCase
import behaviorusecase.SendNoteAsMessageUseCase
import classes.ClassesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import featureflags.FeatureFlags
import viewmodel.ViewModelRegistry
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import domain.ward.WardDataSource as CurrentStateUseCase

@HiltViewModel
class BehaviorViewModel @Inject constructor(
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val fetchClassRewardsUseCase: FetchClassRewardsUseCase,
    val fetchStudentNotesUseCase: FetchStudentNotesUseCase,
    val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    val sendNoteAsMessageUseCase: SendNoteAsMessageUseCase,
    val dispatchersProvider: DispatcherProvider,
    flagManager: ViewModelRegistry,
    getCurrentUserUseCase: CurrentStateUseCase,
    getCurrentWardUseCase: CurrentStateUseCase
) : BaseViewModelImpl<BehaviorUiState, BehaviorAction>() {

    val flagManager: FeatureFlags = flagManager
    val currentUser = getCurrentUserUseCase()
    val currentWard = getCurrentWardUseCase()

    // Emits a new value whenever the user, the ward or the selected class changes
    val uiState: StateFlow<String> =
        combine(currentUser, currentWard, classesRepository.selectedClass) { user, ward, selectedClass ->
            "$user|$ward|$selectedClass"
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    override fun createInitialState(): BehaviorUiState {
        return BehaviorUiState()
    }

    override fun handleAction(action: BehaviorAction) {
        if (action is SelectItemAction) {
            // Only the matching item keeps the selection, all others are cleared
            state.update { current ->
                state.value.copy(
                    status = ScreenStatus.LOADED,
                    items = current.items.map { item ->
                        if (item.id == action.item.id) {
                            // The matching item takes the selection flag from the action, so
                            // sending isSelected false deselects everything.
                            item.copy(isSelected = action.item.isSelected)
                        } else {
                            item.copy(isSelected = false)
                        }
                    }
                )
            }
        } else if (action is SendItemAction) {
            // Runs on the viewModelScope default dispatcher, unlike loadData which uses the io
            // dispatcher; the result is not stored in state.
            viewModelScope.launch {
                sendNoteAsMessageUseCase(action.item, action.text)
            }
        }
    }

    fun loadData() {
        // Fetch runs off the main thread; it is cancelled with the view model.
        viewModelScope.launch(dispatchersProvider.io) {
            fetchStudentOverviewUseCase()
        }
    }
}
