package app.imageeditor

import android.view.View
import com.branelor.imageeditor.ChooseInputPhotoBottomSheetDialog

class ChooseInputOptionClickListener(
    private val dialog: ChooseInputPhotoBottomSheetDialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only kind 0 picks the camera; every other value, including unexpected ones, picks the
        // gallery. Both branches then call dismiss on the dialog.
        when (kind) {
            0 -> {
                dialog.onSelectedOption(ChooseInputOption.CAMERA)
                dialog.dismiss()
            }
            else -> {
                dialog.onSelectedOption(ChooseInputOption.GALLERY)
                dialog.dismiss()
            }
        }
    }
}
