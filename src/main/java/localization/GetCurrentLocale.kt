/*
 * Finds the language the app runs in, preferring the app's chosen locales over the device default.
 */
package localization

import androidx.appcompat.app.AppCompatDelegate
import app.locale.AppLocale
import java.util.Locale

/**
 * The language the app runs in: the one chosen for the app (AppCompatDelegate's application
 * locales), else the device's.
 */
class GetCurrentLocale : CurrentLocaleSource {
    override suspend fun invoke(): AppLocale {
        val chosen = AppCompatDelegate.getApplicationLocales()
        // Falls back to the device default when no app locale is set or the first entry is null.
        val locale = if (chosen.isEmpty) Locale.getDefault() else chosen[0] ?: Locale.getDefault()
        // Keeps only the language code, so "fr-CA" becomes "fr" and the region is lost.
        return AppLocale(locale.language)
    }
}
