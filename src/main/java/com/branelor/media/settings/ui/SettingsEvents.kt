/*
 * Holds the settings screen's one-shot events in one object stored in the view model and exposes
 * each of them as an extension on SettingsViewModel. The LiveData events are delivered once per
 * value set, and the shared flow carries other events to whoever is collecting at the time.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import settings.SettingsUiState

/** A text the settings screen shows once, as a short message. */
data class SettingsMessage(val text: String)

/**
 * An event delivered once: the screen's next view (its observers are set again for each view, as
 * when the user comes back from a screen that an event opened) doesn't get it again.
 */
class SettingsEvent<T> : MutableLiveData<T>() {
    /**
     * Set by each new value and cleared by the delivery that consumes it.
     */
    private var pending = false

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Each observer is wrapped so it runs only while a value is pending. A value set with no
        // observer waits for the first one, and a later view's observer, which LiveData hands the
        // current value, finds nothing pending. With several observers, only the first to run gets
        // the value.
        super.observe(owner) { value -> if (pending) { pending = false; observer.onChanged(value) } }
    }

    override fun setValue(value: T) {
        // Marked before super.setValue, because that call dispatches to the wrapped observers
        // synchronously.
        pending = true
        super.setValue(value)
    }
}

/**
 * The settings screen's one-off events, kept with its view model (closed with it): the
 * destination to open, a link to open outside the app, a message, the dialog to show (its title),
 * the confirmed sign-out, an error text, and any other screen event.
 */
class SettingsEvents : AutoCloseable {
    val navigationEvent = SettingsEvent<Int>()
    val linkEvent = SettingsEvent<String>()
    val messageEvent = SettingsEvent<SettingsMessage>()
    val dialogEvent = SettingsEvent<Int>()
    val signOutEvent = SettingsEvent<SettingsFragment>()
    val errorEvent = SettingsEvent<String>()
    /**
     * With no replay, an event emitted while nobody collects is lost. With slow collectors, 16
     * events wait and the oldest is dropped for each new one, so emitting never suspends.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun close() {}

    companion object {
        /**
         * The key that finds this object among the view model's closeables.
         */
        const val KEY = "com.branelor.media.settings.ui.SettingsEvents"
    }
}

/** This view model's settings events, made the first time they are asked for. */
val SettingsViewModel.settingsEvents: SettingsEvents
    get() = getCloseable<SettingsEvents>(SettingsEvents.KEY)
        ?: SettingsEvents().also { addCloseable(SettingsEvents.KEY, it) }

/**
 * Each alias reads the same stored object, so all callers share one instance of each event.
 */
val SettingsViewModel.navigationEvent: MutableLiveData<Int> get() = settingsEvents.navigationEvent
val SettingsViewModel.linkEvent: MutableLiveData<String> get() = settingsEvents.linkEvent
val SettingsViewModel.messageEvent: MutableLiveData<SettingsMessage> get() = settingsEvents.messageEvent
val SettingsViewModel.dialogEvent: MutableLiveData<Int> get() = settingsEvents.dialogEvent
val SettingsViewModel.signOutEvent: MutableLiveData<SettingsFragment> get() = settingsEvents.signOutEvent
val SettingsViewModel.errorEvent: MutableLiveData<String> get() = settingsEvents.errorEvent
val SettingsViewModel.events: MutableSharedFlow<Any> get() = settingsEvents.events

/** The screen's state (loading, a message or an error). */
fun SettingsViewModel.state(): Flow<SettingsUiState> = viewState
