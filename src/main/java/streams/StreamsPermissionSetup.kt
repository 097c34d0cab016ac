/*
 * Sets up the notification-permission embed and the streams screen's feedback handling. For
 * subscribed users it shows the embed only when notifications are off, picks the small or full
 * dialog from the rationale check, and wires its buttons. Then, while STARTED, it collects the
 * snackbar flow and the embed-hidden flow side by side. invoke suspends inside repeatOnLifecycle
 * until the fragment is destroyed, so code after a call to it waits until then.
 */
package streams

import android.os.Build
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.StreamUi
import state.ErrorState
import state.SuccessState
import utils.DimensionUtils

internal class StreamsPermissionSetup(private val fragment: StreamsFragment) {

    suspend operator fun invoke() {
        if (fragment.streamsViewModel.hasSubscription()) {
            val embed: PermissionEmbedded = fragment.binding.permissionEmbedded
            embed.visibility = if (DimensionUtils.areNotificationsEnabled(
                    NotificationManagerCompat.from(fragment.requireActivity())
                )
            ) View.GONE else View.VISIBLE
            // The rationale is queried only when the embed is showing, and its answer is passed to
            // setSmallDialog.
            if (embed.isVisible) {
                embed.setSmallDialog(
                    fragment.streamsViewModel.appRepository.shouldShowPermissionRationale(
                        "android.permission.POST_NOTIFICATIONS"
                    )
                )
            }
            embed.setOnAcceptClickListener {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                // versions accepting does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    fragment.requestNotificationPermission()
                }
            }
            embed.setOnCancelClickListener {
                // Cancel hides the embed without touching permissionEmbedHidden, so a later
                // emission of that flow can show it again.
                embed.isVisible = false
            }
        }
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Launched as a child because collectLatest does not return while the flow stays open;
            // without it the embed collection below would never start.
            launch {
                fragment.streamsViewModel.showSnackbarFlow.collectLatest { result ->
                    if (result is SuccessState) {
                        val value = result.value as StreamUi
                        fragment.binding.uiStateView.isVisible = false
                        // The message fills the string resource with the name of the stream's
                        // type.
                        val message = String.format(
                            fragment.resources.getString(com.branelor.rooms.R.string.rooms_feedback_undo_message),
                            value.type.name
                        )
                        DimensionUtils.showSnackbar(fragment.binding.root, message, false, 14)
                        val streamsAdapter = fragment.adapter
                        val id = value.id()
                        val list = streamsAdapter.currentList
                        // Matches by id across the adapter's current items, null placeholders
                        // giving null; with duplicate ids the first match wins, and an absent id
                        // gives -1, which skips removal.
                        val indexOf = list.map { it?.id() }.indexOf(id)
                        if (indexOf >= 0) {
                            val item = streamsAdapter.getItem(indexOf)
                            // The id is checked again on the fetched item, so only the matching
                            // stream is removed.
                            if (item != null && item.id() == id) {
                                streamsAdapter.removeItem(indexOf)
                            }
                        }
                    }
                    // Any state other than success or error, such as loading, shows the state
                    // view; success and error both hide it.
                    if (result !is ErrorState && result !is SuccessState) {
                        fragment.binding.uiStateView.isVisible = true
                    }
                    if (result is ErrorState) {
                        fragment.binding.uiStateView.isVisible = false
                    }
                }
            }
            // This collection runs alongside the snackbar collection, which is launched separately.
            fragment.streamsViewModel.permissionEmbedHidden.collectLatest { hidden ->
                val embed = fragment.binding.permissionEmbedded
                // Enabled notifications override the hidden flag: the embed hides and the
                // subscription check is skipped for this emission.
                if (DimensionUtils.areNotificationsEnabled(
                        NotificationManagerCompat.from(fragment.requireActivity())
                    )
                ) {
                    embed.isVisible = false
                    return@collectLatest
                }
                // Shown only for subscribed users who have not hidden it
                embed.visibility =
                    if (fragment.streamsViewModel.hasSubscription() && !hidden) View.VISIBLE else View.GONE
            }
        }
    }
}
