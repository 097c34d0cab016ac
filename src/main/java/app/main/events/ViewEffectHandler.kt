/*
 * Logs each ViewEffect and applies it to MainActivity. It sets tvMenu visibility on every effect,
 * navigates to main_graph for NavigateToRootEffect and sets the application locales for
 * LanguageChangeEffect; other effects only change menu visibility.
 */
package app.main.events

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import timber.log.Timber

/**
 * Applies a [ViewEffect] to [MainActivity].
 */
internal class ViewEffectHandler(private val activity: MainActivity) {
    suspend fun handle(viewEffect: ViewEffect) {
        Timber.d(null as Throwable?, "ViewEffect: $viewEffect", *arrayOf<Any?>(arrayOf<Any?>()))
        // The menu is hidden for HideMenuEffect or while pendingFlag is true, and shown in every
        // other case.
        activity.binding.tvMenu.visibility = if (
            viewEffect is HideMenuEffect ||
            activity.pendingFlag == true
        ) View.GONE else View.VISIBLE
        when (viewEffect) {
            NavigateToRootEffect -> {
                activity.navController.navigate(R.id.main_graph)
            }
            is LanguageChangeEffect -> {
                // The language's tags are parsed into a LocaleListCompat and applied to the whole
                // app through AppCompatDelegate.
                val appLocale = LocaleListCompat.forLanguageTags(viewEffect.language.languageTags)
                AppCompatDelegate.setApplicationLocales(appLocale)
            }
            else -> {}
        }
    }
}
