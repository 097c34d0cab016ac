/*
 * Small Context and View helpers. The installed check treats NameNotFoundException as not
 * installed, and the keyboard is hidden through the InputMethodManager using the view's window
 * token.
 */
package utils

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Whether the app with [packageName] is installed on this device. */
fun Context.isAppInstalled(packageName: String): Boolean =
    try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

/** Hides the soft keyboard from this view's window. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
