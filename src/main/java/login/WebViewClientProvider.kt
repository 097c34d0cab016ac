/*
 * A factory function for the sign-in web view's client; it stores id but never reads it.
 */
package login

import com.branelor.auth.login.ui.LoginFragment

/** Builds the sign-in screen's web view client; [id] is the merged class id (1: the single sign-on client). */
class WebViewClientProvider(private val fragment: LoginFragment, @Suppress("unused") private val id: Int) : () -> SocialLoginWebViewClient {
    /**
     * Each call builds a new client for the same fragment.
     */
    override fun invoke(): SocialLoginWebViewClient = SocialLoginWebViewClient(fragment)
}
