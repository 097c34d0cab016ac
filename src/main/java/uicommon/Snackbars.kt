/*
 * View extensions that show short Material snackbars. The resource variant resolves its string
 * through the view's context before showing it.
 */
package uicommon

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows [message] in a short snackbar over this view; [canDismiss] adds a button that closes it. */
fun View.showSnackbar(message: String, canDismiss: Boolean = false) {
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_SHORT)
    // The OK action's only effect is to close this snackbar before its short duration ends.
    if (canDismiss) snackbar.setAction(android.R.string.ok) { snackbar.dismiss() }
    snackbar.show()
}

/** [showSnackbar] with the string [messageRes]. */
fun View.showSnackbarRes(messageRes: Int, canDismiss: Boolean = false) = showSnackbar(context.getString(messageRes), canDismiss)
