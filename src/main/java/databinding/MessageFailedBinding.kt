/*
 * Looks up the failed-message sheet's retry and delete buttons once. inflate builds the layout and
 * wraps it. bind wraps a view that is already inflated, so code holding only the sheet's view can
 * still get the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.R

/**
 * Binding of layout message_failed, written by hand in place of the data binding compiler's: the
 * failed message sheet's retry and delete buttons.
 */
class MessageFailedBinding(root: View) : HandWrittenBinding(root) {
    val btnRetry: TextView = root.findViewById(R.id.btnRetry)
    val btnDelete: TextView = root.findViewById(R.id.btnDelete)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageFailedBinding =
            MessageFailedBinding(inflater.inflate(R.layout.message_failed, parent, attachToParent))

        @JvmStatic
        fun bind(view: View): MessageFailedBinding = MessageFailedBinding(view)
    }
}
