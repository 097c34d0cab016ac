/*
 * View extension that shows a short snackbar from any view.
 */
package app.ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows the string [messageRes] in a short snackbar at the bottom of this view's screen. */
fun View.showMessage(messageRes: Int) {
    // Snackbar.make walks up from this view to find a parent to show in.
    Snackbar.make(this, messageRes, Snackbar.LENGTH_SHORT).show()
}
