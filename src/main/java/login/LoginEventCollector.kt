package login

import android.widget.Toast
import com.branelor.auth.login.ui.LoginFragment
import kotlin.coroutines.Continuation

/** Shows each one-time message of the sign-in screen once. */
class LoginEventCollector(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        val message = event?.toString()
        if (message.isNullOrBlank() || fragment.context == null) return
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
