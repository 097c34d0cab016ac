/*
 * Tracks whether the app is visible by setting one flag on the observed lifecycle's start and
 * clearing it on stop; it reads false until the first onStart.
 */
package com.branelor.app.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject
import javax.inject.Singleton

/** Observes the process lifecycle: whether the app is in the foreground. */
@Singleton
class AppLifecycleObserver @Inject constructor() : DefaultLifecycleObserver {

    var isInForeground: Boolean = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isInForeground = false
    }
}
