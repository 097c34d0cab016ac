/*
 * Looks up the settings screen's toolbar, rows and texts once from a view the caller has already
 * inflated, since only bind is offered. Setting versionName is the one place here that writes a
 * view, and the version line follows it at once.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.SettingsViewModel

/**
 * Binding of layout settings, written by hand in place of the data binding compiler's: the
 * toolbar, the screen's entries, the chosen time zone and the app's version, which [versionName]
 * shows.
 */
class SettingsBinding(root: View) : HandWrittenBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val notificationsItem: View = root.findViewById(R.id.notificationsItem)
    val timezoneItem: View = root.findViewById(R.id.timezoneItem)
    val timezoneValue: TextView = root.findViewById(R.id.timezoneValue)
    val languageItem: View = root.findViewById(R.id.languageItem)
    val termsItem: View = root.findViewById(R.id.termsItem)
    val aboutItem: View = root.findViewById(R.id.aboutItem)
    val contactItem: View = root.findViewById(R.id.contactItem)
    val helpItem: View = root.findViewById(R.id.helpItem)
    val signOutItem: View = root.findViewById(R.id.signOutItem)
    val versionText: TextView = root.findViewById(R.id.versionText)

    /**
     * Only held; no view here reads it.
     */
    var viewModel: SettingsViewModel? = null

    var versionName: String? = null
        set(value) {
            field = value
            // Null empties the line. Any other value is passed as the format argument of the
            // settings_version string, so setting 3.2 shows that string's text with 3.2 in it.
            versionText.text = if (value == null) "" else root.context.getString(R.string.settings_version, value)
        }

    companion object {
        @JvmStatic
        fun bind(view: View): SettingsBinding = SettingsBinding(view)
    }
}
