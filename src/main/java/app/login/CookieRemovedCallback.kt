/*
 * Receives the result of removing the web view's cookies and ignores it, null included.
 */
package app.login

import android.webkit.ValueCallback

/**
 * Told when the web view's session cookies are removed, before single sign-on starts again; the
 * sign-on page is loaded right after the removal is asked for, so nothing waits for it.
 */
class CookieRemovedCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {}
}
