/*
 * Looks up the notification settings views once from the root. groupsList is a LinearLayout, not a
 * list widget, so the caller adds each group's switch view to it directly. viewModelBinding is
 * only stored, and setting it changes no view.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.NotificationsViewModel

/**
 * Binding of layout notifications_settings, written by hand in place of the data binding
 * compiler's: the toolbar, the card shown while the system has notifications off, the buttons
 * that turn every group on or off, and the list the groups' switches go in.
 */
class NotificationsSettingsBinding(root: View) : HandWrittenBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val cvMissingNotifications: View = root.findViewById(R.id.cvMissingNotifications)
    val btnEnable: View = root.findViewById(R.id.btnEnable)
    val btnDisable: View = root.findViewById(R.id.btnDisable)
    val groupsList: LinearLayout = root.findViewById(R.id.groupsList)

    var viewModelBinding: NotificationsViewModel? = null

    companion object {
        @JvmStatic
        fun bind(view: View): NotificationsSettingsBinding = NotificationsSettingsBinding(view)
    }
}
