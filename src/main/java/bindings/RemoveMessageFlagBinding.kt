/*
 * Inflates remove_message_flag and keeps its single button for the sheet's code.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.branelor.app.R

/** Binding of layout remove_message_flag: the sheet's remove-flag button. */
class RemoveMessageFlagBinding(val root: View) {
    /**
     * Looked up in the constructor; a layout without this id fails there.
     */
    val removeFlagButton: Button = root.findViewById(R.id.removeFlagButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RemoveMessageFlagBinding =
            RemoveMessageFlagBinding(inflater.inflate(R.layout.remove_message_flag, parent, attachToParent))
    }
}
