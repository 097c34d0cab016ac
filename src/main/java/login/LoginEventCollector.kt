/*
 * Collects the sign-in screen's one-time events. A ResultHolder, which LoginViewModel.refusedStaff
 * emits, opens the staff dialog. Any other event that is not blank is shown as its toString text
 * in a long toast.
 */
package login

import android.widget.Toast
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.StaffUserDialog
import result.ResultHolder
import kotlin.coroutines.Continuation

/** Shows each one-time message of the sign-in screen once; a staff account's sign-in shows the StaffUserDialog. */
class LoginEventCollector(
    private val fragment: LoginFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        if (event is ResultHolder<*>) return StaffUserDialog().show(fragment.childFragmentManager, "staff_user")
        val message = event?.toString()
        // The context check has to come first because requireContext throws once the fragment is
        // detached. A null or blank event shows nothing.
        if (message.isNullOrBlank() || fragment.context == null) return
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}
