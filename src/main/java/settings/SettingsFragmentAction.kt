/*
 * One function class serves several actions, and the id decides what type the optional value must
 * be. Errors and links take a String, while navigation and the sign-out dialog take an Int
 * resource or destination id. A value of the wrong type is ignored. Some cases only set view model
 * events; others act on the fragment directly.
 */
package settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.settings.ui.SettingsMessage
import com.branelor.media.settings.ui.linkEvent
import com.branelor.media.settings.ui.messageEvent
import com.branelor.media.settings.ui.signOutEvent

/**
 * The settings screen's actions, one class for several ([id]): 0 contact (a mail to write), 1 help,
 * 2 show an error, 3 open a destination, 4 open a link outside the app, 5 ask before signing out,
 * 6 about (the app's version).
 */
class SettingsFragmentAction(private val fragment: SettingsFragment, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val viewModel = fragment.viewModel
        when (id) {
            0 -> viewModel.linkEvent.value = "mailto:"
            1 -> viewModel.messageEvent.value = SettingsMessage(fragment.getString(R.string.settings_help_text))
            // An empty or non-string error shows nothing.
            2 -> if (value is String && value.isNotEmpty()) {
                Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_LONG).show()
            }
            3 -> if (value is Int) fragment.findNavController().navigate(value)
            4 -> if (value is String) {
                // When no app can view the link, its text is shown as a toast instead of the app
                // crashing.
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(fragment.requireContext(), value, Toast.LENGTH_LONG).show()
                }
            }
            // The value is the dialog's title resource. Confirming posts the fragment itself as
            // the sign-out event, and cancelling just closes the dialog.
            5 -> if (value is Int) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(value)
                    .setMessage(R.string.settings_sign_out_question)
                    .setPositiveButton(R.string.settings_sign_out) { _, _ -> viewModel.signOutEvent.value = fragment }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            // The version name is formatted into the about string resource.
            6 -> viewModel.messageEvent.value =
                SettingsMessage(fragment.getString(R.string.settings_version, fragment.versionName))
        }
    }
}
