/*
 * Dispatches the sign-in screen's click actions by id. Clicks read the binding's views as they are
 * at the moment of the click. The page links are built from the base URL kept in preferences.
 */
package login

import I1.ProviderModule
import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.auth.login.ui.LoginFragment
import loginbinding.FragmentLoginBinding

/**
 * Clicks of the sign-in screen's bound views; [id] picks the branch: 0 sign in with the code typed,
 * 1 close the code card, 2 the privacy policy, 3 the terms of use, 4 the personal information
 * (CCPA) page; the pages are the service's own, under the app's base URL setting.
 */
class LoginBindingClickListener(
    private val fragment: LoginFragment,
    private val binding: FragmentLoginBinding,
    private val id: Int,
) : View.OnClickListener {
    /**
     * Any id outside 0 to 3 falls through to the personal information page.
     */
    override fun onClick(view: View) {
        when (id) {
            // Joins each code box's text in order, so boxes "1","2","3","4" give "1234". Empty
            // boxes add nothing.
            0 -> fragment.loginViewModel().startLogin(binding.otpView.controls_layout.joinToString("") { it.text })
            1 -> {
                LoginFragment.slideCard(fragment, binding.otpCard, false)
                // Turned off after the card closes, so back no longer goes through this callback.
                fragment.backPressedCallback.isEnabled = false
            }
            2 -> openPage("privacy")
            3 -> openPage("terms")
            else -> openPage("ccpa")
        }
    }

    private fun openPage(path: String) {
        // The base URL is read on each click, so a changed setting takes effect at once.
        val baseUrl = ProviderModule.provideDetails(ProviderModule, fragment.loginViewModel().sharedPreferencesManager)
        // The trailing slash is trimmed first, so "base/" and "base" both give "base/privacy".
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl.trimEnd('/') + "/" + path))
        fragment.startActivity(intent)
    }
}
