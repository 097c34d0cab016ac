/*
 * A static entry point that passes the view, string id and error flag straight to
 * DimensionUtils.showMessage.
 */
package snackbar

import android.view.View
import utils.DimensionUtils

/** Shows the screens' short messages in a snackbar. */
object SnackbarUtils {
    /** Shows the string [messageRes] over [view]; errors get the error background. */
    @JvmStatic
    fun show(view: View, messageRes: Int, isError: Boolean) {
        DimensionUtils.showMessage(view, messageRes, isError)
    }
}
