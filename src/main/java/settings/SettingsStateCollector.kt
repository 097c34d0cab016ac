/*
 * Shows a long toast for each settings state that carries a message or an error.
 */
package settings

import android.widget.Toast
import com.branelor.media.settings.ui.SettingsFragment
import kotlin.coroutines.Continuation

/** Shows the settings screen's state: its message or error, when there is one. */
class SettingsStateCollector(
    private val fragment: SettingsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (SettingsUiState) -> Unit {
    override suspend fun invoke(state: SettingsUiState) {
        // An error wins over a message: with both set, only the error is shown, and with neither
        // set, nothing is.
        val text = state.errorMessage ?: state.message ?: return
        Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_LONG).show()
    }
}
