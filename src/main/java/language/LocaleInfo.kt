package language

/** A language as the app shows and stores it: its [displayName] and its BCP 47 [languageTags]. */
data class LocaleInfo(
    val displayName: String,
    val languageTags: String,
)
