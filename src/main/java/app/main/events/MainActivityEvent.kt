/*
 * Declares the main screen's events: two that carry data and two stateless objects. It also gives
 * one shared stateless event under the name the screen uses for it.
 */
package app.main.events

import java.util.Locale

/**
 * An action the main screen hands to [com.branelor.app.main.activity.MainActivityViewModel]
 * through handleAction: the switch and menu buttons, the translations prompt, language changes
 * and entering or leaving the web view.
 */
abstract class MainActivityEvent

/** The main screen's actions under the name the view model takes them. */
typealias MainActivityAction = MainActivityEvent

/** The user picked [language] (a language tag) in the translations prompt. */
data class LanguageSelectedEvent(val language: String) : MainActivityEvent()

/** The app's locale changed to [locale]. */
data class LocaleChanged(val locale: Locale) : MainActivityEvent()

/** A web page was opened inside the app. */
object WebViewEntered : MainActivityEvent() {
    /**
     * A fixed name replaces the object's default class-and-hash text, so logs of handled actions
     * read plainly.
     */
    override fun toString(): String = "WebViewEntered"
}

/** The in-app web page was left. */
object WebViewExited : MainActivityEvent() {
    override fun toString(): String = "WebViewExited"
}

/** The stateless actions, as the screen names them when it hands one to the view model. */
object MainViewAction {
    /**
     * The name is fully qualified because inside this object the simple name would resolve to this
     * property itself.
     */
    val MoreLanguagesClickedEvent: MainActivityEvent
        get() = app.main.events.MoreLanguagesClickedEvent.instance
}
