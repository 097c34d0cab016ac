/*
 * State lives in a lazily created MutableStateFlow, while actions and messages go through separate
 * shared flows with no replay, so only collectors present at emit time receive them. Each shared
 * flow buffers up to 16 values. With the default overflow policy, sendAction, showErrorState and
 * showMessageState suspend when the buffer is full.
 */
package base

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

/**
 * A view model that keeps one state object of type [S] (starting from [initialState]), hands its
 * screen one-time actions of type [A] and messages (a string resource, as an error or not).
 */
abstract class BaseStateViewModel<S, A> : BaseViewModel() {

    /** The state the screen starts from. */
    abstract val initialState: S

    /**
     * Lazy so that the abstract initialState is read after the subclass constructor has set it;
     * read during construction, its backing field would still be null.
     */
    private val stateFlow: MutableStateFlow<S> by lazy { MutableStateFlow(initialState) }

    /** The current state. */
    val uiState: StateFlow<S> get() = stateFlow

    private val actionEvents = MutableSharedFlow<A>(extraBufferCapacity = 16)

    /** The one-time actions for the screen. */
    val actions: SharedFlow<A> = actionEvents.asSharedFlow()

    private val messageEvents = MutableSharedFlow<Message>(extraBufferCapacity = 16)

    /** The messages for the screen to show. */
    val messages: SharedFlow<Message> = messageEvents.asSharedFlow()

    /** Replaces the state with [reduce] applied to it. */
    fun setState(reduce: S.() -> S) {
        // update retries reduce if another thread changed the state in the meantime, so reduce
        // must have no side effects.
        stateFlow.update { it.reduce() }
    }

    /** Hands [action] to the screen. */
    suspend fun sendAction(action: A) {
        actionEvents.emit(action)
    }

    /** Shows the error message [messageResource]. */
    suspend fun showErrorState(messageResource: Int) {
        messageEvents.emit(Message(messageResource, isError = true))
    }

    /** Shows the message [messageResource]. */
    suspend fun showMessageState(messageResource: Int) {
        messageEvents.emit(Message(messageResource, isError = false))
    }

    /** A message for the screen: a string resource, shown as an error when [isError]. */
    data class Message(val messageResource: Int, val isError: Boolean)
}
