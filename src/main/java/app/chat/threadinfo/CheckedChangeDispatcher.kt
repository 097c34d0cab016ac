/*
 * Routes one checked-change callback to one of four behaviours chosen by index, casting target to
 * the type that behaviour needs. Index 0 sends the switch state to the thread info view model as a
 * ThreadInfoCheckedEvent. Indexes 1 and 2 write the email setting for announcements or chat rooms
 * through the notification settings repository and collect the resulting flow in the view model's
 * scope. Any other index treats target as a Chip, lets its group react first, then forwards the
 * change to the chip's own listener.
 */
package app.chat.threadinfo

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import chipgroup.GroupCheckedListener
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment
import com.branelor.media.settings.ui.MessagesNotificationsFragment
import com.google.android.gms.internal.measurement.q1_2
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import notificationsettings.AnnouncementsSettingResultAction
import notificationsettings.MessagesSettingResultAction

/**
 * index and target must agree; a mismatched pair fails with ClassCastException on the first
 * callback, not at construction.
 */
class CheckedChangeDispatcher(
    private val index: Int,
    private val target: Any?
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (this.index) {
            0 -> (this.target as ThreadInfoFragment).viewModel.handleAction(ThreadInfoCheckedEvent(isChecked))
            1 ->
            {
                val binding = this.target as AnnouncementsNotificationsFragment
                val viewModel = binding.viewModel
                // Each emission of the update flow is handed to the result action together with
                // the view model, and launchIn ties collection to viewModelScope so it stops when
                // the view model is cleared.
                viewModel.notificationSettingsRepository
                    .updateNotificationSetting("rooms-announcements", "email", isChecked)
                    .onEach(AnnouncementsSettingResultAction(viewModel, null))
                    .launchIn(viewModel.viewModelScope)
            }
            2 ->
            {
                val delegate = this.target as MessagesNotificationsFragment
                val viewModel = delegate.viewModel
                viewModel.notificationSettingsRepository
                    .updateNotificationSetting("rooms-chat", "email", isChecked)
                    .onEach(MessagesSettingResultAction(viewModel, null))
                    .launchIn(viewModel.viewModelScope)
            }
            else ->
             {
                 // Let the chip group update its checked state before notifying the chip's own listener
                 val chip = this.target as Chip
                 val delegate = chip.D
                 if (delegate != null) {
                     val chipDrawable = delegate as GroupCheckedListener
                     val helper = chipDrawable.group as q1_2
                     val changed = if (isChecked) {
                         helper.a(chip)
                     } else {
                         helper.f(chip, helper.b)
                     }
                     if (changed) {
                         (chipDrawable.group as q1_2).e()
                     }
                 }
                 val listener = chip.C
                 listener?.onCheckedChanged(buttonView, isChecked)
             }
        }
    }
}
