/*
 * The four state properties all return one lazily built object, so a write through one is seen
 * through all of them. handleAction only forwards to onAction and leaves threading and state
 * updates to the subclass.
 */
package base

import Jf.E0_2
import Jf.j0_2
import Jf.q0_2

/**
 * A view model that holds one state object of type [S] in a state flow and takes the screen's
 * actions of type [A] through [handleAction]. The first state comes from [initialState], asked for
 * when the state is first read (after the subclass's constructor has run).
 */
abstract class ActionStateViewModel<S, A> : BaseViewModel() {

    /** The state, written by the view model (`update { it.copy(...) }`). */
    val uiState: E0_2<S> by lazy { q0_2.c(initialState()) }

    /** The state as the screen reads it; the same flow as [uiState]. */
    val viewState: j0_2<S> get() = uiState

    /** The same flow as [uiState], under the name the collectors write to it. */
    val mutableViewState: E0_2<S> get() = uiState

    /** The same flow as [uiState]. */
    val viewStateFlow: E0_2<S> get() = uiState

    /** The same flow as [uiState]. */
    val state: j0_2<S> get() = uiState

    /** The first state. */
    protected abstract fun initialState(): S

    /**
     * Runs synchronously for every action passed to handleAction, on the caller's thread.
     */
    protected abstract fun onAction(action: A)

    /** Hands one action from the screen to [onAction]. */
    fun handleAction(action: A) {
        onAction(action)
    }
}
