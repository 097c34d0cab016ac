/*
 * Receives the Boolean from the web view's safe browsing start and passes it to the fragment.
 */
package login

import android.webkit.ValueCallback
import com.branelor.auth.login.ui.LoginFragment

/** Once safe browsing has started (or failed to), the sign-in web view is set up with its outcome. */
class SafeBrowsingCallback(private val fragment: LoginFragment) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        // A null value is treated as false, so setupWebView always gets a definite flag.
        fragment.setupWebView(value == true)
    }
}
