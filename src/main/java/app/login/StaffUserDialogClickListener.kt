/*
 * Click handler for a staff-user dialog: action 0 calls onConfirm and then dismisses, while every
 * other action only dismisses, with the same arguments.
 */
package app.login

import android.view.View
import com.branelor.auth.login.ui.StaffUserDialog

class StaffUserDialogClickListener(
    val dialog: StaffUserDialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.onConfirm()
                dialog.dismissDialog(false, false)
            }

            else -> {
                dialog.dismissDialog(false, false)
            }
        }
    }
}
