package app.login

import app.language.Language

data class LanguageSelectionState(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: LanguageList,
) {
    /**
     * Prints as State rather than with the class name.
     */
    override fun toString(): String =
        "State(isLoading=$isLoading, currentLanguage=$currentLanguage, languages=$languages)"
}
