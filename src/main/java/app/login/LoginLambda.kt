/*
 * Single-argument callback for the login fragment whose index picks the behaviour. Index 0 expects
 * a String: it clears session cookies, stores the value as the view model's accessToken, loads a
 * fixed URL in the web view and then calls clearView. Other indexes expect a Boolean and update
 * the login cards.
 */
package app.login

import android.view.View
import android.webkit.CookieManager
import loginbinding.FragmentLoginBinding as LoginFragmentBinding
import com.branelor.auth.login.ui.LoginFragment

class LoginLambda(
    private val fragment: LoginFragment,
    private val binding: LoginFragmentBinding,
    private val index: Int
) : Function1<Any?, Unit> {

    /**
     * Shorthand that fixes index 1.
     */
    constructor(binding: LoginFragmentBinding, fragment: LoginFragment) : this(fragment, binding, 1)

    override fun invoke(p1: Any?): Unit = when (this.index) {
        0 ->
        {
            val path: String = p1 as String
            CookieManager.getInstance().removeSessionCookies(CookieRemovedCallback())
            this.fragment.loginViewModel().accessToken = path
            this.binding.webView.loadUrl("https://id.sso.example/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://id.sso.example/auth/provider_oidc/callback&response_type=id_token&scope=openid")
            this.binding.webView.clearView()
        }
        else -> updateLoginUi(p1 as Boolean?)
    }

    private fun updateLoginUi(p1: Boolean?) {
        when (this.index) {
            1 ->
            {
                val slidable: View = this.binding.cvLogin
                slidable.visibility = 0
                // p1 must be non-null here; a null value throws NullPointerException after the
                // card has already been shown.
                this.fragment.backPressedCallback.b(p1!!)
            }
            else ->
             {
                 // A null value does nothing; otherwise the forgot-password card is animated, then
                 // true shows kindOf and false hides it.
                 p1?.let {
                     this.fragment.animateCardSlide(this.binding.cvForgotPassword, p1)
                     this.binding.kindOf.visibility = if (!p1) {
                         8
                     } else {
                         0
                     }
                 }
             }
        }
    }
}
