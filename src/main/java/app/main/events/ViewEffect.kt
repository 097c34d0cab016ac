/*
 * One-shot commands from the main view model to the activity: two stateless objects and one effect
 * that carries the language to switch to.
 */
package app.main.events

import language.LocaleInfo

/** A one-time effect that the main screen's view model asks the activity to apply. */
abstract class ViewEffect

/** Hide the menu button. */
object HideMenuEffect : ViewEffect() {
    /**
     * A fixed name replaces the default class-and-hash text.
     */
    override fun toString(): String = "HideMenuEffect"
}

/** Go back to the start of the main navigation graph. */
object NavigateToRootEffect : ViewEffect() {
    override fun toString(): String = "NavigateToRootEffect"
}

/** Switch the app's language to [language]. */
data class LanguageChangeEffect(val language: LocaleInfo) : ViewEffect()

/** The user's language was saved as [LanguageChangeEffect.language]; the app switches to it. */
typealias LanguageUpdated = LanguageChangeEffect
