package com.branelor.pbis.behavior

import androidx.lifecycle.viewModelScope
import behavior.BehaviorScreenLoader
import behavior.MainViewState
import behavior.NoteActionEvent
import behavior.NoteSender
import behavior.NotesListUpdater
import app.auth.AuthRepository
import base.BaseViewModelImpl
import base.DispatcherProvider
import behaviorui.BehaviorAction
import behaviorui.BehaviorUiState
import behaviorui.NoteUI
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
import kotlinx.coroutines.flow.MutableStateFlow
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
    val currentUser = getCurrentUserUseCase.currentUser()
    val currentWard = getCurrentWardUseCase.currentWard()

    // Emits a new value whenever the user, the ward or the selected class changes
    val uiState: StateFlow<String> =
        combine(currentUser, currentWard, classesRepository.selectedClass) { user, ward, selectedClass ->
            "$user|$ward|$selectedClass"
        }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /** The notes screen's state (the student's header and notes). */
    val _mainViewState = MutableStateFlow(MainViewState())

    /** The student's notes come through the notes use case. */
    val fetchTeacherNotesUseCase: FetchStudentNotesUseCase get() = fetchStudentNotesUseCase

    /** The class's rewards (shown under the overview) come through the rewards use case. */
    val fetchNoteAttachmentsUseCase: FetchClassRewardsUseCase get() = fetchClassRewardsUseCase

    /** Loads the student's overview and the class's rewards into [_mainViewState]. */
    fun loadOverview() {
        viewModelScope.launch(dispatchersProvider.io) { BehaviorScreenLoader(this@BehaviorViewModel).loadData(this) }
    }

    /** Hands [event] (such as opening a thread) to the screen. */
    fun sendEvent(event: Any) {
        viewModelScope.launch { events.emit(event) }
    }

    /** Sends the note [noteUI] (its typed text) about the current ward, then opens its thread. */
    fun sendNote(noteUI: NoteUI) {
        viewModelScope.launch { NoteSender(this@BehaviorViewModel, noteUI, currentWard.value.id).send() }
    }

    /** The feature settings the notes list reads (whether a note can be answered): the flags. */
    val featureSettings: ViewModelRegistry = flagManager

    /** A note was expanded or collapsed: its row in [_mainViewState] takes the event's note. */
    fun onNoteAction(event: NoteActionEvent) {
        _mainViewState.update { state ->
            state.copy(notes = state.notes.map { if (it.noteId == event.note.noteId) event.note else it })
        }
    }

    /** Reloads the current ward's notes into [_mainViewState]. */
    fun loadNotes() {
        viewModelScope.launch(dispatchersProvider.io) { NotesListUpdater(this@BehaviorViewModel).update() }
    }

    init {
        // The rows each load brings are shown as they arrive; the selection is kept by id.
        viewModelScope.launch {
            fetchStudentOverviewUseCase.overview.collect { rows ->
                state.update { current ->
                    val selected = current.items.filter { it.isSelected }.map { it.id }.toSet()
                    current.copy(
                        status = ScreenStatus.LOADED,
                        items = rows.map { it.copy(isSelected = it.id in selected) },
                    )
                }
            }
        }
    }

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
