/*
 * Each enum constant is itself a one-argument function, so a handler can be passed wherever (Any?)
 * -> Unit is expected. MESSAGE relies on settingsContext having been set beforehand.
 */
package settings

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.settings.ui.SettingsMessage
import kotlinx.coroutines.launch

/**
 * Handlers of the settings screen's events that need no more than the event: MESSAGE shows a
 * [SettingsMessage]; SIGN_OUT ends the session of the [SettingsFragment] the event names (the
 * main screen follows the signed-out state).
 */
enum class SettingsEventHandler : (Any?) -> Unit {
    MESSAGE {
        override fun invoke(value: Any?) {
            if (value is SettingsMessage) {
                // With no context set, the message is dropped instead of shown.
                Toast.makeText(settingsContext ?: return, value.text, Toast.LENGTH_LONG).show()
            }
        }
    },
    SIGN_OUT {
        override fun invoke(value: Any?) {
            val fragment = value as? SettingsFragment ?: return
            // Runs in the fragment's lifecycle scope, so the refresh is cancelled if the fragment
            // is destroyed first.
            fragment.lifecycleScope.launch { fragment.authRepository.refreshSession() }
        }
    };

    internal companion object {
        /** The application, for messages; set when a settings screen starts. */
        var settingsContext: android.content.Context? = null
    }
}
