/*
 * A suspend lambda that runs the country code collection in the caller's coroutine.
 */
package login

import app.login.collectCountryCodeSelection
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows the country code selector's countries (the search's matches) as they change. */
class CountryCodeObserver(
    private val fragment: CountryCodeSelectorFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; cancelling the coroutine that runs this cancels the call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectCountryCodeSelection()
    }
}
