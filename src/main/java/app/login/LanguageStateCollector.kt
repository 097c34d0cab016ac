package app.login

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

// Applies a newly chosen language as the app-wide locale.
private fun collectLanguageState(state: LanguageEvent) {
    // Other language events leave the app locale unchanged.
    if (state is LanguageChanged) {
        // A code that cannot be parsed yields an empty list, which resets to the system locale.
        val currentLanguage = LocaleListCompat.forLanguageTags(state.language.code)
        AppCompatDelegate.setApplicationLocales(currentLanguage)
    }
}
