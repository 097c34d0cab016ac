package base

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model that keeps one state object of type [S] in [state], starting from
 * [createInitialState], and takes the screen's actions of type [A] through [handleAction].
 */
abstract class BaseViewModelImpl<S, A> : BaseViewModel() {

    /** The screen's state; the view model writes it (`state.update { ... }`). */
    val state: MutableStateFlow<S> by lazy { MutableStateFlow(createInitialState()) }

    abstract fun createInitialState(): S

    abstract fun handleAction(action: A)
}
