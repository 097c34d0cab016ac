/*
 * One OnClickListener class serves several buttons and dispatches on the id fixed at construction.
 * Apart from back, each case only posts a value to one of the view model's events instead of
 * acting directly.
 */
package settings

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.settings.ui.dialogEvent
import com.branelor.media.settings.ui.navigationEvent

/**
 * The settings screen's click listeners, one class for several ([id]): 0 the toolbar's back
 * arrow, 1 sign out (asks first), 2 notifications, 3 language, 4 terms of use.
 */
class SettingsClickListener(private val fragment: SettingsFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        // An id outside 0 to 4 makes the click do nothing.
        when (id) {
            // Back goes straight through the nav controller, without the view model.
            0 -> fragment.findNavController().navigateUp()
            1 -> viewModel.dialogEvent.value = R.string.settings_sign_out
            2 -> viewModel.navigationEvent.value = R.id.notificationsSettingsFragment
            3 -> viewModel.navigationEvent.value = R.id.languageSelectionFragment
            4 -> viewModel.navigationEvent.value = R.id.consultTermsOfUseFragment
        }
    }
}
