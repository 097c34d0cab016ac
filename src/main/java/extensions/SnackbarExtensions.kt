package extensions

import android.content.Context
import android.view.View
import uicommon.showSnackbar as showSnackbarOver
import utils.hideKeyboard as hideKeyboardOf

/** Shows [message] in a short snackbar over this view; [canDismiss] adds a button that closes it. */
fun View.showSnackbar(message: String, canDismiss: Boolean = false) = showSnackbarOver(message, canDismiss)

/** [showSnackbar] with the string [messageRes]. */
fun View.showSnackbar(messageRes: Int, canDismiss: Boolean = false) = showSnackbarOver(context.getString(messageRes), canDismiss)

/** [showSnackbar] with the string [messageRes]. */
fun View.showSnackbarRes(messageRes: Int, canDismiss: Boolean = false) = showSnackbar(messageRes, canDismiss)

/** [showSnackbar] with [text]. */
fun View.showSnackbarText(text: String, canDismiss: Boolean) = showSnackbar(text, canDismiss)

/** Hides the soft keyboard from this view's window. */
fun View.hideKeyboard() = hideKeyboardOf()

/** Asks the user to confirm ([title], [message]); [onConfirm] runs when they do. */
fun Context.showConfirmDialog(title: Int, message: Int, onConfirm: () -> Unit) =
    showConfirmationDialog(title, message) { _, _ -> onConfirm() }

/** [showConfirmationDialog] whose [onConfirm] takes nothing. */
fun Context.showConfirmationDialog(title: Int, message: Int, onConfirm: () -> Unit) =
    showConfirmationDialog(title, message) { _, _ -> onConfirm() }
