// Stand-in for androidx.constraintlayout.widget.ConstraintSet under its machine-made name (`e(viewId, anchor)` = clear): hands on to the served ConstraintSet.
package X0

import androidx.constraintlayout.widget.ConstraintSet

open class m_2 : ConstraintSet() {
    /** clear(viewId, anchor): drops the constraint on one side (ConstraintSet.START = 6, ...) of a view. */
    fun e(viewId: Int, anchor: Int) {
        clear(viewId, anchor)
    }
}
