/*
 * Puts each emitted language into the language card's content description.
 */
package login

import com.branelor.auth.login.ui.LoginFragment
import kotlin.coroutines.Continuation

/** Shows the chosen language on the language card, as its description. */
class HeaderCollector(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(language: Any?) {
        // Returns when the view is gone, so emissions after the view is destroyed are dropped.
        val binding = fragment.binding ?: return
        // A null language leaves the previous description in place.
        if (language != null) {
            binding.languageCard.contentDescription = language.toString()
        }
    }
}
