/*
 * A coroutine body run when a language is picked. It stores the preference first, then updates the
 * picker's state.
 */
package login

import app.language.Language
import com.branelor.auth.login.ui.LanguageSelectionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Makes [language] the app's language and marks it as the current one in the picker's state. */
class SelectLanguageTask(
    private val viewModel: LanguageSelectionViewModel,
    private val language: Language,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferredLanguage(language)
        val state = viewModel.mutableStateFlow()
        // copy keeps every other field and replaces only currentLanguage. Assigning the new object
        // to value is what lets collectors see the change.
        state.value = state.value.copy(currentLanguage = language)
    }
}
