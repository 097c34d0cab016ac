package app.locale

/**
 * A language as the backend names it, such as "en" or "es".
 */
data class AppLocale(val code: String) {
    /** The language as a [java.util.Locale]. */
    val locale: java.util.Locale
        get() = java.util.Locale.forLanguageTag(code)
}
