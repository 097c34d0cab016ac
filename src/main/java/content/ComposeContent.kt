/*
 * Adapts one composable body to Compose's (Composer, changed) function form. kind chooses the body
 * once, at construction, and target is cast to the screen that body needs. Kind 10 draws a
 * language prompt with radio rows for the app's current locale and the device's locale. Save
 * passes the chosen locale to the fragment, and More languages calls onDismiss. Both buttons then
 * dismiss the dialog.
 */
package content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.branelor.app.R
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import java.util.Locale

/**
 * The body of a compose view, as a compiled composable lambda (Composer, changed) -> Unit; [kind]
 * picks the content and [target] is the screen it shows. Kind 10: the translations prompt of a
 * [TranslationsOnboardingDialogFragment].
 */
class ComposeContent(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Chosen once, so an unknown kind throws when the object is built, not when it is drawn.
     */
    private val content: @Composable () -> Unit = when (kind) {
        // The cast fails at construction if target is not that fragment.
        10 -> { { TranslationsOnboarding(target as TranslationsOnboardingDialogFragment) } }
        else -> throw IllegalArgumentException("No compose content of kind $kind")
    }

    /**
     * The changed flags pass through untouched, so Compose can still skip the content when nothing
     * changed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, changed) function.
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
    }
}

/**
 * Offers the app's current language and the device's language; Save hands the chosen one to the
 * fragment's onLocaleSelected, More languages runs its onDismiss. Either closes the prompt.
 */
@Composable
private fun TranslationsOnboarding(fragment: TranslationsOnboardingDialogFragment) {
    // May be null, and so may selectedLocale; the prompt copes with either one missing.
    val current = fragment.currentLocale
    val device = fragment.selectedLocale
    // The first choice is the current locale, or the device's when there is none; remember keeps
    // the choice across recompositions.
    var chosen by remember { mutableStateOf(current ?: device) }
    Surface(shape = MaterialTheme.shapes.large, modifier = Modifier.padding(24.dp)) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.translations_onboarding_title), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.translations_onboarding_message))
            // listOfNotNull and distinct give a single row when both locales are equal, and no
            // rows when both are null.
            listOfNotNull(current, device).distinct().forEach { locale ->
                LocaleRow(locale, selected = locale == chosen) { chosen = locale }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // onDismiss runs before the dialog closes, and it runs without a locale being
                // saved.
                TextButton(onClick = {
                    fragment.onDismiss()
                    fragment.dismiss()
                }) { Text(stringResource(R.string.translations_onboarding_more_languages)) }
                // Save passes on only a non-null choice; with no locales it just closes the
                // dialog.
                Button(onClick = {
                    chosen?.let { fragment.onLocaleSelected(it) }
                    fragment.dismiss()
                }) { Text(stringResource(R.string.translations_onboarding_save)) }
            }
        }
    }
}

@Composable
private fun LocaleRow(locale: Locale, selected: Boolean, onClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        // The language is named in its own language and capitalized by that locale's rules; for
        // example, "français" becomes "Français".
        Text(locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) })
    }
}
