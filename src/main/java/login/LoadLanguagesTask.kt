/*
 * Loads the language list into the view model's state. It fetches the supported locales, maps each
 * one to a Language and finds the current one. It then writes a single state that ends the
 * loading.
 */
package login

import app.language.Language
import app.login.LanguageList
import app.login.LanguageSelectionState
import com.branelor.auth.login.ui.LanguageSelectionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import resource.ResourceSuccess

/**
 * Loads the languages the app offers and marks the one it runs in; the state stops loading
 * either way, with an empty list when the languages could not be had.
 */
class LoadLanguagesTask(
    private val viewModel: LanguageSelectionViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.supportedLocales.supportedLocales()
        // Any result other than a success yields an empty list.
        val languages = if (result is ResourceSuccess) {
            // The cast throws if the mapper returns something other than a Language.
            result.data.map { viewModel.languageMapper.map(it) as Language }
        } else {
            emptyList()
        }
        val currentCode = viewModel.currentLocale().code
        // With languages en and fr and current code "fr", fr is marked; a code not in the list
        // gives null.
        val current = languages.firstOrNull { it.code == currentCode }
        viewModel.mutableStateFlow().value = LanguageSelectionState(false, current, LanguageList(languages))
    }
}
