package login

import app.language.Language
import app.login.LanguageAction

/** The user picked [language]. */
data class SelectLanguageAction(val language: Language) : LanguageAction
