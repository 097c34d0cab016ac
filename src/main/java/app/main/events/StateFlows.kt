package app.main.events

import kotlinx.coroutines.flow.StateFlow

/** The state flow itself, under the name the main screen's collectors read it by. */
val <T> StateFlow<T>.flow: StateFlow<T>
    get() = this
