package app.login

import app.language.Language

/** The languages the language picker offers. */
data class LanguageList(val items: List<Language>)
