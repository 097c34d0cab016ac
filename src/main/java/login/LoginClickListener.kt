/*
 * Handles fragment-only sign-in clicks by id.
 */
package login

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.app.R
import com.branelor.auth.login.ui.LoginFragment

/**
 * Clicks of the sign-in screen that need only the fragment; [id] picks the branch: 0 send a code
 * to the number typed, 1 show the credentials card, 2 the language card (opens the language
 * selection).
 */
class LoginClickListener(private val fragment: LoginFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignores the click when the view is gone.
        val binding = fragment.binding ?: return
        when (id) {
            // Sends the typed text as is, or null if the input has none; checking it is left to
            // the view model.
            0 -> fragment.loginViewModel().requestLogin(binding.emailInput.text?.toString(), null)
            // Only shows the card; LoginBindingClickListener's id 1 hides it again.
            1 -> LoginFragment.slideCard(fragment, binding.credentialsCard, true)
            else -> fragment.findNavController().navigate(R.id.action_forcedLogin_to_languageSelectionFragment)
        }
    }
}
