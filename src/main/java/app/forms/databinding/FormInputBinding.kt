/*
 * Keeps dirty bits for a form layout's binding under the binding's own lock and turns them into
 * one bind pass. Construction sets only firstBindFlag, so the first pass both binds values and
 * attaches inputTextChanged to input as its text watcher. Later passes, requested through
 * invalidate, only bind values. Subclasses supply bindValues and their own flag bits.
 */
package app.forms.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.r_2
import app.analytics.Dispatcher
import bindingadapters.TextViewAdapters

/**
 * Base of the form layouts' bindings: each layout holds one EditText tagged "binding_1" ([input]),
 * whose edits go to a Dispatcher of kind [editKind]; the Dispatcher writes them back into the
 * binding or its model. [firstBindFlag] is the dirty bit that stands for the first bind, the one
 * that hooks the text watcher up.
 */
abstract class FormInputBinding private constructor(
    root: View,
    views: Array<Any?>,
    editKind: Int,
    private val firstBindFlag: Long,
) : r_2(0, root, null) {
    @JvmField
    val input: TextView = views[1] as TextView

    /**
     * -1 sets every bit, but init replaces it with firstBindFlag before any pass reads it.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Created once per binding, so every edit in input goes to the same Dispatcher of kind
     * editKind.
     */
    private val inputTextChanged = Dispatcher(editKind, this)

    protected constructor(root: View, editKind: Int, firstBindFlag: Long) :
        this(root, r_2.k(root, 2, null), editKind, firstBindFlag)

    init {
        root.tag = null
        input.tag = null
        r(root)
        // Written under the same lock that e() and h() use to read it.
        synchronized(this) {
            dirtyFlags = firstBindFlag
        }
        o()
    }

    /** Sets [flag] among the dirty bits and asks for a rebind. */
    protected fun invalidate(flag: Long) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or flag
        }
        o()
    }

    /** Binds what the dirty [flags] name into the views; runs before the text watcher is hooked up. */
    protected open fun bindValues(flags: Long) {}

    /**
     * Takes the pending bits and clears them in one locked step, so an invalidate that arrives
     * during bindValues is kept for the next pass instead of lost.
     */
    override fun e() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        bindValues(flags)
        // For example, with firstBindFlag 2, a later invalidate(1) gives flags 1, so bindValues
        // runs and no second watcher is added.
        if (flags and firstBindFlag != 0L) {
            TextViewAdapters.setTextWatcher(input, inputTextChanged)
        }
    }

    /**
     * True while any dirty bit is still pending.
     */
    override fun h(): Boolean = synchronized(this) { dirtyFlags != 0L }

    /**
     * Always false, so no observed field change ever marks this binding dirty.
     */
    override fun m(localFieldId: Int, fieldId: Int, obj: Any?): Boolean = false
}
