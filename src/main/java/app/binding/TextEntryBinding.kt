/*
 * The constructor sets dirtyFlags to 16 and calls o(). e() later copies the dirty bits out under
 * the lock, clears them, and applies text and the watcher for whichever bits are set.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.r_2
import app.analytics.Dispatcher
import bindingadapters.TextViewAdapters

/**
 * Binding of layout text_entry: the EditText tagged "binding_1" shows [text], and what the user
 * types is written back into it (the change is announced as property 29, text).
 */
class TextEntryBinding private constructor(root: View, views: Array<Any?>) : r_2(0, root, null) {
    @JvmField
    val input: TextView = views[1] as TextView

    /** Bit 8: [text] changed; bit 16: first bind. */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    var text: String? = null

    private val inputTextChanged = Dispatcher(14, this)

    constructor(root: View) : this(root, r_2.k(root, 2, null))

    init {
        root.tag = null
        input.tag = null
        r(root)
        synchronized(this) {
            dirtyFlags = 16L
        }
        o()
    }

    override fun e() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        // 24 is 8 plus 16, so the text is written when it changes and also on the first pass;
        // flags of 16 take both branches.
        if (flags and 24L != 0L) {
            TextViewAdapters.setText(input, text)
        }
        // The watcher is set only on the first pass, not on every text change.
        if (flags and 16L != 0L) {
            TextViewAdapters.setTextWatcher(input, inputTextChanged)
        }
    }

    /**
     * Anything still dirty counts as pending, including the 16 set at construction until e() runs.
     */
    override fun h(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun m(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false
}
