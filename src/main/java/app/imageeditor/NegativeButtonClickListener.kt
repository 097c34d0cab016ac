/*
 * Closes whatever dialog calls it, whichever button index it is given.
 */
package app.imageeditor

import android.content.DialogInterface

/** A confirm dialog's negative button: it only closes the dialog ([kind] names the dialog). */
class NegativeButtonClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
