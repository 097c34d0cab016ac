/*
 * state is built lazily from createInitialState on first read, and mutableState and uiState()
 * return that same object. events is a MutableSharedFlow with no buffer or replay, so emit
 * suspends until the current collectors take the value, and nothing reaches a screen that starts
 * collecting later.
 */
package base

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model that keeps one state object of type [S] in [state], starting from
 * [createInitialState], and takes the screen's actions of type [A] through [handleAction].
 */
abstract class BaseViewModelImpl<S, A> : BaseViewModel() {

    /** The screen's state; the view model writes it (`state.update { ... }`). */
    val state: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    /** The same state, under the name the screens' coroutines write it by. */
    val mutableState: MutableStateFlow<S> get() = state

    /** The state as the screen reads it. */
    fun uiState(): StateFlow<S> = state

    /** One-off requests to the screen (navigation), which the view model emits. */
    val events: MutableSharedFlow<Any> = MutableSharedFlow()

    /** [events] as the screen collects them. */
    val effects: SharedFlow<Any> get() = events

    /**
     * Called once, on the first read of state.
     */
    abstract fun createInitialState(): S

    abstract fun handleAction(action: A)
}
