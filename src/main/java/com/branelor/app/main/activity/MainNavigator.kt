/*
 * Turns app screens into destination ids for the navigate callback.
 */
package com.branelor.app.main.activity

import app.main.events.MessageFlagRemoveEvent
import com.branelor.app.R
import screens.AppScreen

/**
 * Opens the main screen's screens through [navigate] (a destination id) and keeps the screen to
 * open once the user has signed in ([pendingScreen]).
 */
class MainNavigator(private val navigate: (Int) -> Unit) {

    /** The screen to open after sign-in; null when there is none. */
    var pendingScreen: AppScreen? = null

    /** Opens [screen]: the forced sign-in for LOGIN; null opens no screen. */
    fun open(screen: AppScreen?) {
        navigate(
            when (screen) {
                // A null screen returns before navigate is called, so nothing opens.
                null -> return
                // LOGIN is matched by equality and always goes to forcedLogin; every other screen
                // gives its own routeId.
                MessageFlagRemoveEvent.LOGIN -> R.id.forcedLogin
                else -> screen.routeId
            }
        )
    }
}
