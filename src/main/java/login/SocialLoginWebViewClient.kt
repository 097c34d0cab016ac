/*
 * A WebViewClient that checks each navigation for a sign-on token, looking in the query before the
 * fragment.
 */
package login

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.branelor.auth.login.ui.LoginFragment

/**
 * The single sign-on web view's client: when the sign-on page redirects with the token it issued
 * (`id_token` or `code`, in the query or the fragment), the web view stops there and the view model
 * starts the sign-in with it; other pages load as usual.
 */
class SocialLoginWebViewClient(private val fragment: LoginFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // Returning false lets the web view load every page that carries no token.
        val token = tokenOf(request.url) ?: return false
        fragment.loginViewModel().startLogin(token)
        return true
    }

    private fun tokenOf(url: Uri): String? {
        // When both parameters are in the query, id_token wins over code.
        val fromQuery = url.getQueryParameter("id_token") ?: url.getQueryParameter("code")
        if (!fromQuery.isNullOrBlank()) return fromQuery
        val fragmentPart = url.fragment ?: return null
        // Each fragment pair is split on its first '=' only, and the first id_token or code pair
        // wins. For example, "state=x&code=a%3Db" gives "a=b" after decoding.
        return fragmentPart.split('&')
            .map { it.split('=', limit = 2) }
            .firstOrNull { it.size == 2 && (it[0] == "id_token" || it[0] == "code") }
            ?.get(1)
            ?.let(Uri::decode)
    }
}
