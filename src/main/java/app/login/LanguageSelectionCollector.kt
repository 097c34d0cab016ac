package app.login

import app.language.Language
import com.branelor.auth.login.ui.LanguageSelectionViewModel

suspend fun LanguageSelectionViewModel.collectLanguageSelection(language: Language) {
    // Only currentLanguage changes; loading state and language list are kept from the current
    // value.
    mutableStateFlow().emit(stateFlow().value.copy(currentLanguage = language))
}
