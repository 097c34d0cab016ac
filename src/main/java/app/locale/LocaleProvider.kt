/*
 * Supplies the app's current language on request, through a suspend call.
 */
package app.locale

/**
 * Gives the language the app currently runs in. The rooms and sections interceptors send its
 * [AppLocale.code] as the "locale" query parameter.
 */
interface LocaleProvider {
    suspend operator fun invoke(): AppLocale
}
