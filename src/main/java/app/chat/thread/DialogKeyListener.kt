package app.chat.thread

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

// Closes the bottom sheet on back; mode selects which sheet this listener belongs to
class DialogKeyListener(val fragment: BottomSheetDialogFragment, val mode: Int) : DialogInterface.OnKeyListener {
    /**
     * Each mode casts fragment to one sheet type, so a mismatched mode and fragment fails with a
     * ClassCastException on the first key event.
     */
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return when (mode) {
            0 -> with(fragment as RecordAudioMessageFragment) {
                // Mode 0 acts on every back event, not only the release, so one press can run dismiss
                // for both down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    true
                } else {
                    false
                }
            }
            1 -> with(fragment as RemoveMessageFlagBottomSheetDialog) {
                // Only the release of back is handled; returning false for the down event lets the
                // dialog see it unchanged.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                    viewModel.flagEvent.postValue(FlagDialogDismissed)
                    true
                } else {
                    false
                }
            }
            else -> (fragment as DocumentsBottomSheetDialog).let {
                // Any mode other than 0 or 1 expects a DocumentsBottomSheetDialog.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    it.dismiss()
                    true
                } else {
                    false
                }
            }
        }
    }
}
