/*
 * Builds the staff-user dialog's view from dialog_staff_user and wires its two buttons to
 * StaffDialogClickListener. L inflates the layout, checks each required child and keeps the
 * resulting ButtonsBinding in binding. W reads that binding to attach the listeners, and N drops
 * it again. So W relies on L having run first for the same view, and after N no binding exists
 * until the next L.
 */
package com.branelor.auth.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.launchdarkly.sdk.android.J_2
import login.EmptyCallbacks
import app.login.StaffUserDialogClickListener as StaffDialogClickListener
import shared.ButtonsBinding
import com.branelor.app.R

class StaffUserDialog : Hilt_StaffUserDialog() {

    /**
     * Holds the views from the latest L call; it is null before L runs and again after N.
     */
    var binding: ButtonsBinding? = null
    var onAction: () -> Unit = EmptyCallbacks.STAFF_DIALOG


    override fun L(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        val inflate = inflater.inflate(R.layout.dialog_staff_user, container, false)

        // The four required ids are checked in a fixed order: login button, continue button,
        // header, then sub header. Only the first id whose lookup gives null is named in the
        // thrown NullPointerException, so a layout missing both header views reports staff_header
        // alone.
        val actionButtonLoginView = J_2.E(R.id.action_button_login, inflate)

        if (actionButtonLoginView != null) {
            val actionButtonContinueView =  J_2.E(R.id.action_button_continue, inflate)

            if (actionButtonContinueView != null) {
                val headerTextView = J_2.E(R.id.staff_header, inflate)

                if (headerTextView != null) {
                    val subHeaderTextView = J_2.E(R.id.staff_sub_header, inflate)

                    if (subHeaderTextView != null) {
                        val dialogStaffUserBinding = ButtonsBinding(inflate as ConstraintLayout,
                            actionButtonLoginView as MaterialButton?,
                            actionButtonContinueView as MaterialButton?,
                            headerTextView as MaterialTextView?,
                            subHeaderTextView as MaterialTextView?, 3)

                        binding = dialogStaffUserBinding
                        val constraintLayout = dialogStaffUserBinding.getRoot()
                        return constraintLayout
                    }

                    val message = StringBuilder()
                    message.append("Missing required view with ID: ")
                    message.append(inflate.getResources().getResourceName(R.id.staff_sub_header))
                    throw NullPointerException(message.toString())
                }

                val message = StringBuilder()
                message.append("Missing required view with ID: ")
                message.append(inflate.getResources().getResourceName(R.id.staff_header))
                throw NullPointerException(message.toString())
            }

            val message = StringBuilder()
            message.append("Missing required view with ID: ")
            message.append(inflate.getResources().getResourceName(R.id.action_button_continue))
            throw NullPointerException(message.toString())
        }

        val message = StringBuilder()
        message.append("Missing required view with ID: ")
        message.append(inflate.getResources().getResourceName(R.id.action_button_login))
        throw NullPointerException(message.toString())
    }

    override fun N() {
        // super.N() runs first, and binding is cleared afterwards, so the dialog holds no views
        // once they are torn down.
        super.N()
        binding = null
    }

    override fun W(
        view: View
    ) {
        // The !! throws a NullPointerException if W runs without a binding set by L; both
        // listeners differ only in their second argument, 0 for the secondary button and 1 for the
        // primary.
        val dialogStaffUserBinding = this.binding!!
        (dialogStaffUserBinding.secondaryButton as MaterialButton)
               .setOnClickListener(
            StaffDialogClickListener(
                this,
                0
            )
        )
        (dialogStaffUserBinding.primaryButton as MaterialButton).setOnClickListener(StaffDialogClickListener(this, 1))
    }
}
