/*
 * Collects TermsEvent values for TermsOfUseFragment; events that match none of the branches are
 * ignored.
 */
package login

import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import app.login.TermsEvent
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlin.coroutines.Continuation

/**
 * Handles the terms screen's one-off events: read to the end enables the accept button; accepted
 * or declined leaves the screen, while it is still the one shown, for the one below the sign-in
 * screen, where the main screen opens the selected section for the user now signed in; after a
 * decline the sign-in screen opens again, as at a signed-out start.
 */
class TermsEventCollector(
    private val fragment: TermsOfUseFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        when (event) {
            // binding can be null once the view is gone, and then this event changes nothing.
            TermsEvent.ScrolledToEnd -> fragment.binding?.primaryButton?.isEnabled = true
            TermsEvent.Accepted, TermsEvent.Declined -> NavHostFragment.findNavController(fragment).run {
                // An event that arrives after the destination has changed, such as a second tap,
                // leaves navigation alone.
                if (currentDestination?.id != R.id.termsOfUseFragment) return@run
                popBackStack()
                // The pop comes first and forcedLogin opens after it, so the sign-in screen is
                // placed on the destination that was under the terms screen.
                if (event == TermsEvent.Declined) navigate(R.id.forcedLogin)
            }
        }
    }
}
