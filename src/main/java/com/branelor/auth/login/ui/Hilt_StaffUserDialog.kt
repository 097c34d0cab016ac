/*
 * Sends the dialog's view creation, set-up and teardown to subclass hooks, and adds a confirm call
 * and a dismiss call that takes a choice.
 */
package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of [StaffUserDialog], written by hand in place of Hilt's generated one: the dialog builds
 * its view in [L], sets it up in [W] and lets it go in [N]; the dialog calls they use go by their
 * short names here.
 */
abstract class Hilt_StaffUserDialog : DialogFragment() {

    /** Builds the dialog's view (onCreateView). */
    abstract fun L(inflater: LayoutInflater, container: ViewGroup?): View

    /** Sets up the built view (onViewCreated). */
    open fun W(view: View) {}

    /** The view is destroyed (onDestroyView). */
    open fun N() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        L(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        W(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base class's own onDestroyView handling.
        N()
    }

    /** Runs the action a caller gave the dialog ([StaffUserDialog.onAction]). */
    fun onConfirm() {
        (this as StaffUserDialog).onAction()
    }

    /** dismissInternal: closes the dialog, losing its state only when [allowStateLoss]. */
    fun dismissDialog(allowStateLoss: Boolean, @Suppress("UNUSED_PARAMETER") fromOnDismiss: Boolean) {
        // dismiss() throws IllegalStateException once the state has been saved, while
        // dismissAllowingStateLoss() does not. The second flag is not read.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
