package app.ui.constraints

import androidx.constraintlayout.widget.ConstraintSet

class StartConstraintHelper : ConstraintSet() {
    /**
     * Connect the start of a widget to another.
     *
     * @param id the id to connect the start to
     */
    fun connectStart(id: Int) {
        // The second argument is fixed, so only the target id varies.
        clear(id, 6)
    }
}
