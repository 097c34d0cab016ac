package app.chat.thread

import android.view.View
import com.branelor.chat.ui.MessageOptionsBottomSheetDialog

// mode tells which option button was clicked; the dialog closes and reports the chosen option
class MessageOptionClickListener(
    val dialog: MessageOptionsBottomSheetDialog,
    val mode: Int
) : View.OnClickListener {
    /**
     * Every branch calls dismiss before onOptionSelected, so the option is reported after the dialog
     * call.
     */
    override fun onClick(v: View) = with(dialog) {
        when (mode) {
            0 -> {
                dismiss()
                onOptionSelected(MessageOption.COPY)
            }
            // One button toggles: a translated message offers the original, any other message
            // offers translation.
            1 -> if (message.isTranslated) {
                dismiss()
                onOptionSelected(MessageOption.SHOW_ORIGINAL)
            } else {
                dismiss()
                onOptionSelected(MessageOption.TRANSLATE)
            }
            2 -> {
                dismiss()
                onOptionSelected(MessageOption.REPORT)
            }
            3 -> {
                dismiss()
                // The flag button reopens a resolved flag and resolves an open one.
                if (message.flagDetails.isResolved) {
                    onOptionSelected(MessageOption.REOPEN_FLAG)
                } else {
                    onOptionSelected(MessageOption.RESOLVE_FLAG)
                }
            }
            else -> {
                dismiss()
                onOptionSelected(MessageOption.DELETE)
            }
        }
    }
}
