// Stand-ins for library members that R8 renamed, as this package's files call them.
package app.login

import androidx.activity.OnBackPressedCallback

/** OnBackPressedCallback.setEnabled(enabled). */
fun OnBackPressedCallback.b(enabled: Boolean) {
    isEnabled = enabled
}
