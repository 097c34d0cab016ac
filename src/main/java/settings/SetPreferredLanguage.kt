/*
 * Applies a language locally through AppCompat's per-app locales. Only when a user token exists is
 * the language also sent to the auth API, and that call's Resource is returned.
 */
package settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.auth.AuthRepository
import app.core.Resource
import app.language.Language
import com.branelor.auth.provider.repository.models.LocaleBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.ResourceSuccess
import resource.apiUnitResource

/**
 * Makes [Language] the app's language: the app is shown in it from now on, and a signed-in user's
 * account is told of it.
 */
class SetPreferredLanguage(private val authRepository: AuthRepository) {
    suspend operator fun invoke(language: Language): Resource<Unit> {
        // The locale change runs on the main dispatcher and completes before the account is
        // updated.
        withContext(Dispatchers.Main) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language.code))
        }
        // Before sign-in there is no account to tell; the choice goes with the first sign-in.
        if (authRepository.userToken.isBlank()) return ResourceSuccess(Unit)
        // A failed account update comes back as the returned Resource, while the local locale
        // stays switched.
        return apiUnitResource { authRepository.api.updateLocale(LocaleBody(language.code)) }
    }
}
