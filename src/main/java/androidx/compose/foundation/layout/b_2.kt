/*
 * Supplies a compose view with its content as a plain two-argument function, choosing the
 * composable by kind at construction, and defines a language picker. The picker reads its
 * fragment's view model state as compose state and lists the languages, each with a radio button.
 * It sends selection and confirmation actions through LanguageActionFunction, and confirming also
 * pops the fragment's navigation back stack.
 */
package androidx.compose.foundation.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import app.login.LanguageActionFunction
import com.branelor.app.R
import com.branelor.auth.login.ui.LanguageSelectionFragment
import com.branelor.auth.login.ui.LanguageSelectionViewModel
import login.LanguageFlagAction
import login.SelectLanguageAction

/**
 * The app's compose view bodies merged into one class, each a compiled composable lambda
 * (Composer, changed) -> Unit; [kind] picks the content, [target] is its screen and [view] the
 * compose view showing it. Kind 10: the language picker of a [LanguageSelectionFragment].
 */
class b_2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val view: ComposeView?,
) : Function2<Composer, Int, Unit> {

    /**
     * The content is chosen once, at construction, so an unknown kind throws then rather than at
     * first composition.
     */
    private val content: @Composable () -> Unit = when (kind) {
        10 -> { { LanguageSelection(target as LanguageSelectionFragment) } }
        else -> throw IllegalArgumentException("No compose content of kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda compiles to a (Composer, changed) function.
        (content as Function2<Composer, Int, Any?>).invoke(composer, changed)
    }
}

/**
 * The languages the app offers, the current one marked; picking one makes it the app's language.
 * Continue keeps that the choice was made and goes back to the screen that opened the picker.
 */
@Composable
private fun LanguageSelection(fragment: LanguageSelectionFragment) {
    // The model is cast from its holder's value, so the fragment's model must be a
    // LanguageSelectionViewModel by the time this composes.
    val model = fragment.viewModel.value as LanguageSelectionViewModel
    val actions = LanguageActionFunction(model)
    // collectAsState starts from the state flow's current value and recomposes the picker whenever
    // the flow emits.
    val state by model.stateFlow().collectAsState()
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.language_selection_title), style = MaterialTheme.typography.titleLarge)
            // The spinner appears above the list while loading, and the list stays shown beneath
            // it.
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            }
            // weight(1f) gives the list the space left in the column, so a long list scrolls
            // instead of pushing the Continue button off screen.
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(state.languages.items) { language ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { actions(SelectLanguageAction(language)) }
                            .padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A row is marked when its code equals the current language's code; with
                        // no current language, no row is marked.
                        RadioButton(
                            selected = language.code == state.currentLanguage?.code,
                            onClick = { actions(SelectLanguageAction(language)) },
                        )
                        Text(language.name)
                    }
                }
            }
            // Continue is disabled while there is no current language, so the flag action is only
            // sent after a choice. It is sent before the back stack is popped.
            Button(
                modifier = Modifier.fillMaxWidth(),
                enabled = state.currentLanguage != null,
                onClick = {
                    actions(LanguageFlagAction(true))
                    NavHostFragment.findNavController(fragment).popBackStack()
                },
            ) { Text(stringResource(R.string.language_selection_continue)) }
        }
    }
}
