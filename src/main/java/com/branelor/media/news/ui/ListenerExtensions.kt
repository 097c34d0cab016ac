/*
 * Shared bottom sheet setup for the news dialogs, applied to the sheet's behavior when the dialog
 * is shown.
 */
package com.branelor.media.news.ui

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Listeners the news screens' dialogs share. */
object ListenerExtensions {

    /**
     * The show listener of a bottom sheet dialog: once shown, the sheet opens fully expanded and
     * skips the collapsed state, so one swipe down hides it; a hidden sheet dismisses [listener].
     */
    @JvmStatic
    fun setDefaultBottomSheetDialogDismissOptions(
        dialog: BottomSheetDialog,
        listener: DialogFragment,
    ): DialogInterface.OnShowListener = DialogInterface.OnShowListener {
        val behavior = dialog.behavior
        behavior.skipCollapsed = true
        // With skipCollapsed already set, a drag down from expanded goes straight to hidden
        // instead of stopping at a peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The isAdded check skips a fragment that is already removed;
                // dismissAllowingStateLoss also works after the host has saved its state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && listener.isAdded) {
                    listener.dismissAllowingStateLoss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
    }
}
