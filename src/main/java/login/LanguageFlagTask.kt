/*
 * Saves the language choice flag as a suspend task in the view model's scope.
 */
package login

import com.branelor.auth.login.ui.LanguageSelectionViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps whether the user has made their language choice ("key_language_preference"); sign-in asks
 * for a language while it is false.
 */
class LanguageFlagTask(
    private val viewModel: LanguageSelectionViewModel,
    private val enabled: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Writes into the auth repository's preferences under this key; sign-in reads the same key
        // to decide whether to ask.
        viewModel.authRepository.preferences.putBoolean("key_language_preference", enabled)
    }
}
