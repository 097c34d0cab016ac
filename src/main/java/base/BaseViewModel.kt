/*
 * Gives every view model two event streams with no replay: navigation directions and arbitrary
 * screen events. Both are sent with tryEmit, which never suspends, so navigate and emit can be
 * called from plain code. Events sent while nobody collects are lost.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Base of the app's view models: a plain [ViewModel] that the screens' base fragments hold under
 * one type. View models that keep one state object and take actions extend [StateViewModel].
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * A buffer of one with DROP_OLDEST means that, if the screen is slow, only the latest
     * destination is kept.
     */
    private val navigationEvents = MutableSharedFlow<NavDirections>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** The destinations the view model asks its screen to go to, each once. */
    val navigationDirections: SharedFlow<NavDirections> = navigationEvents.asSharedFlow()

    /**
     * Up to sixteen events are buffered; a seventeenth unread one drops the oldest.
     */
    private val screenEvents = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** One-off events for the screen (such as a thread to open), each once. */
    val uiEvents: SharedFlow<Any> = screenEvents.asSharedFlow()

    /** Sends [event] to the screen through [uiEvents]. */
    fun emit(event: Any) {
        screenEvents.tryEmit(event)
    }

    /** Asks the screen to navigate along [directions]. */
    fun navigate(directions: NavDirections) {
        navigationEvents.tryEmit(directions)
    }
}
