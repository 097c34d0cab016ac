/*
 * Two callbacks receive the result of a notification-setting save and copy the saved flag into one
 * view model's switch state. Only a Resource that carries data updates the switch.
 */
package notificationsettings

import app.core.Resource
import com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel
import com.branelor.media.settings.ui.MessagesNotificationsViewModel
import kotlin.coroutines.Continuation
import services.Service

/** Shows the saved announcements email setting; a failed save leaves the switch as it was read. */
class AnnouncementsSettingResultAction(
    private val viewModel: AnnouncementsNotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Resource<Service>) -> Unit {
    override suspend fun invoke(result: Resource<Service>) {
        // The switch takes the flag the server saved, which can differ from the value the user
        // asked for.
        result.data?.let { viewModel.announcementsEnabled.value = it.enabled }
    }
}

/** Shows the saved chat email setting; a failed save leaves the switch as it was read. */
class MessagesSettingResultAction(
    private val viewModel: MessagesNotificationsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Resource<Service>) -> Unit {
    override suspend fun invoke(result: Resource<Service>) {
        // As above: the server's enabled value is the one shown.
        result.data?.let { viewModel.chatNotificationsEnabled.value = it.enabled }
    }
}
