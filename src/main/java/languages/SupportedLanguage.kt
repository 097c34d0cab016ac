package languages

/** A language the app can be shown in: the name shown to the user and its language code. */
data class SupportedLanguage(val label: String, val code: String)
