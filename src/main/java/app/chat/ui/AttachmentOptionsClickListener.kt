/*
 * Turns a tap on one row of the attachment options bottom sheet into a numeric option code sent
 * back to that sheet, and closes the sheet.
 */
package app.chat.ui

import android.view.View
import com.branelor.chat.ui.attachments.AttachmentOptionsBottomSheetDialog

class AttachmentOptionsClickListener(
    private val bottomSheet: AttachmentOptionsBottomSheetDialog,
    private val position: Int
) : View.OnClickListener {
    /**
     * Position 0 reports code 7 before dismissing, while every other position dismisses first and
     * then reports its code. Position 2 reports 6 when the message's flag is resolved and 5
     * otherwise, and any position past 4 falls back to 1.
     */
    override fun onClick(view: View) {
        when (position) {
            0 -> {
                bottomSheet.onAttachmentOptionSelected(7)
                bottomSheet.dismiss()
            }

            1 -> {
                bottomSheet.dismiss()
                bottomSheet.onAttachmentOptionSelected(3)
            }

            2 -> {
                bottomSheet.dismiss()
                if (bottomSheet.message.flagDetails.isResolved()) {
                    bottomSheet.onAttachmentOptionSelected(6)
                } else {
                    bottomSheet.onAttachmentOptionSelected(5)
                }
            }

            3 -> {
                bottomSheet.dismiss()
                bottomSheet.onAttachmentOptionSelected(4)
            }

            4 -> {
                bottomSheet.dismiss()
                bottomSheet.onAttachmentOptionSelected(2)
            }

            else -> {
                bottomSheet.dismiss()
                bottomSheet.onAttachmentOptionSelected(1)
            }
        }
    }
}
