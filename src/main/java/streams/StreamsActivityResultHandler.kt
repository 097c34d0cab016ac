/*
 * Callback given to the streams fragment's result launchers; the kind chosen at construction
 * decides how the untyped result is read. Either path only ever hides the permission embed, so a
 * denial or still-disabled notifications leave its current visibility as it was.
 */
package streams

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import com.branelor.rooms.streams.ui.StreamsFragment
import utils.DimensionUtils

internal class StreamsActivityResultHandler(
    private val fragment: StreamsFragment,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    // Kind 0 receives a permission result, any other kind an activity result;
    // both hide the permission embed once notifications are allowed.
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if a kind-0 handler receives anything but a Boolean, so that
                // kind suits only the permission launcher.
                val granted = result as Boolean
                if (granted) {
                    fragment.binding.permissionEmbedded.isVisible = false
                }
            }
            else -> {
                // The result contents are unused; the check below reads the system notification
                // setting afresh after the user returns.
                result as ActivityResult
                val applicationContext = fragment.requireActivity().applicationContext
                val from = NotificationManagerCompat.from(applicationContext)
                if (DimensionUtils.areNotificationsEnabled(from)) {
                    fragment.binding.permissionEmbedded.isVisible = false
                }
            }
        }
    }
}
