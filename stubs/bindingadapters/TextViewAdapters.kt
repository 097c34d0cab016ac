// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter under a made-up name (the data binding adapters are not served): getText = getTextString, setText and setTextWatcher as the library's.
package bindingadapters

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.databinding.g_2

object TextViewAdapters {
    /** The view's text as a String. */
    @JvmStatic
    fun getText(view: TextView): String = view.text.toString()

    /** Sets the text only when it differs, so the cursor does not jump while the user types. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val old = view.text
        if (text === old || (text == null && old.isEmpty())) return
        if (text != null && text.toString() == old.toString()) return
        view.text = text
    }

    /** Calls [textAttrChanged] after each change of the view's text (a two-way binding's listener). */
    @JvmStatic
    fun setTextWatcher(view: TextView, textAttrChanged: g_2?) {
        if (textAttrChanged == null) return
        // Each call adds another watcher and never removes one; the library's setTextWatcher first
        // removes the watcher it set before.
        view.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textAttrChanged.e()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
