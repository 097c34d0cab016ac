/*
 * Runs once when the settings screen starts and sets up its time zone row. It fills the row from
 * the saved zone, opens the time zone list on a tap, and listens for the zone the list hands back.
 * A chosen zone is sent to the account through syncUserTimeZone. Only a successful sync stores it
 * under TIME_ZONE_KEY and updates the row. invoke reads the binding at once, so it must run after
 * the fragment's view exists.
 */
package settings

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.syncUserTimeZone
import app.state.SuccessState
import com.branelor.media.settings.R
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.settings.ui.SettingsMessage
import com.branelor.media.settings.ui.errorEvent
import com.branelor.media.settings.ui.messageEvent
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Starts the settings screen's time zone entry: it shows the user's time zone and opens the time
 * zone list; the zone chosen there (handed back as the fragment result [TimezoneAdapter.RESULT_KEY])
 * is synced to the user's account, kept, and shown.
 */
class SettingsStartJob(
    private val fragment: SettingsFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The application context is stored, not the fragment's, so this static field does not
        // keep the fragment's activity alive.
        SettingsEventHandler.settingsContext = fragment.requireContext().applicationContext
        val binding = fragment.getBinding()
        binding.timezoneValue.text = currentTimeZone()
        binding.timezoneItem.setOnClickListener {
            // The list gets the current zone under MessageFailedArgs.DATA. It is read again at tap
            // time, so a zone saved earlier on this screen is the one passed.
            fragment.findNavController().navigate(
                R.id.timezoneListFragment,
                bundleOf(MessageFailedArgs.DATA to currentTimeZone())
            )
        }
        // The key must equal the one TimezoneAdapter sets its result under. A result with no
        // string under that key is ignored.
        fragment.setFragmentResultListener(TimezoneAdapter.RESULT_KEY) { _, result ->
            val timeZone = result.getString(TimezoneAdapter.RESULT_KEY) ?: return@setFragmentResultListener
            // In the fragment's scope: this job's own scope has completed by the time a zone is chosen.
            fragment.lifecycleScope.launch { syncTimeZone(timeZone) }
        }
    }

    private suspend fun syncTimeZone(timeZone: String) {
        val authRepository = fragment.authRepository
        // Each state the flow emits is handled as it arrives. SuccessState stores and shows the
        // zone, and every other state sets the error message.
        authRepository.syncUserTimeZone(timeZone).collect { state ->
            val viewModel = fragment.viewModel
            if (state is SuccessState) {
                authRepository.preferences.putString(TIME_ZONE_KEY, timeZone)
                // The row is updated only while the fragment still has a view; the zone is stored
                // either way.
                fragment.view?.let { fragment.getBinding().timezoneValue.text = timeZone }
                viewModel.messageEvent.value = SettingsMessage(fragment.getString(R.string.settings_time_zone_saved))
            } else {
                viewModel.errorEvent.value = fragment.getString(R.string.settings_time_zone_failed)
            }
        }
    }

    /** The user's time zone: the one last saved, else the phone's. */
    private fun currentTimeZone(): String =
        fragment.authRepository.preferences.getString(TIME_ZONE_KEY, null).ifEmpty { TimeZone.getDefault().id }

    companion object {
        /** Where the user's synced time zone is kept. */
        const val TIME_ZONE_KEY = "user_time_zone"
    }
}
