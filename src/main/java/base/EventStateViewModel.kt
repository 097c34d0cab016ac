/*
 * The state lives in one lazily built MutableStateFlow, which mutableStateFlow and stateFlow both
 * return. executeAction forwards each action straight to handleAction, on the caller's thread,
 * with no queue.
 */
package base

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A view model that keeps one state object of type [S] in a state flow and takes the screen's
 * actions of type [A]; [E] is the type of the list the state carries. The first state comes from
 * [initialize], asked for when the state is first read (after the subclass's constructor ran).
 */
abstract class EventStateViewModel<S, A, E> : BaseViewModel() {

    /**
     * initialize runs once, on the first call to either accessor.
     */
    private val state: MutableStateFlow<S> by lazy { MutableStateFlow(initialize()) }

    /** The first state. */
    abstract fun initialize(): S

    /** Does what [action] asks. */
    abstract fun handleAction(action: A)

    /** Hands one action from the screen to [handleAction]. */
    fun executeAction(action: A) {
        handleAction(action)
    }

    /** The state, as the view model writes it. */
    fun mutableStateFlow(): MutableStateFlow<S> = state

    /** The state, as the screen reads it. */
    fun stateFlow(): StateFlow<S> = state
}
