package app.locale

/**
 * A language as the backend names it, such as "en" or "es".
 */
data class AppLocale(val code: String)
