/*
 * Looks up the five text buttons of the message options sheet once from the root. It is a plain
 * holder, not a ViewDataBinding: nothing is tagged on the root and nothing is rebound. Any change
 * to these buttons, such as their text or visibility, is made by the caller.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R

/**
 * Binding of layout message_options, written by hand in place of the view binding compiler's: the
 * message options sheet's cancel, translate, report, reported and remove-flag buttons.
 */
class MessageOptionsBinding(val root: View) {
    val btnCancel: TextView = root.findViewById(R.id.btnCancel)
    val btnTranslate: TextView = root.findViewById(R.id.btnTranslate)
    val btnReportMessage: TextView = root.findViewById(R.id.btnReportMessage)
    val btnReportMessageDisabled: TextView = root.findViewById(R.id.btnReportMessageDisabled)
    val btnRemoveFlag: TextView = root.findViewById(R.id.btnRemoveFlag)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageOptionsBinding =
            MessageOptionsBinding(inflater.inflate(R.layout.message_options, parent, attachToParent))
    }
}
