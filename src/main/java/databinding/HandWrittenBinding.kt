/*
 * Gives the hand-written bindings a ViewDataBinding base with zero observed fields and no binding
 * component. A subclass that copies data into its views overrides executeBindings and
 * hasPendingBindings together.
 */
package databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Base of the bindings written by hand in place of the data binding compiler's: the root view
 * knows its binding, and a binding without bound expressions has nothing to execute or observe
 * (bindings with expressions override these).
 */
abstract class HandWrittenBinding(root: View) : ViewDataBinding(0, root, null) {
    init {
        setRootTag(root)
    }

    override fun executeBindings() {}

    override fun hasPendingBindings(): Boolean = false

    override fun m(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean = false
}
