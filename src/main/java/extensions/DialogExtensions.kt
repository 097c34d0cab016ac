package extensions

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/** Asks the user to confirm ([title], [message]); [onConfirm] runs when they do. */
fun Context.showConfirmationDialog(title: Int, message: Int, onConfirm: (DialogInterface, Int) -> Unit): AlertDialog =
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, onConfirm)
        .setNegativeButton(android.R.string.cancel, null)
        .show()
