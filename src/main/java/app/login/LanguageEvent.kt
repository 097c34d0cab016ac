package app.login

import app.language.Language

/** What happened to the app's language. */
sealed interface LanguageEvent

/** The user chose [language] for the app. */
data class LanguageChanged(val language: Language) : LanguageEvent
