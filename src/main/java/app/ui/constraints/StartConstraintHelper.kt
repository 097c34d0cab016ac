package app.ui.constraints

import X0.m_2

class StartConstraintHelper : m_2() {
    /**
     * Connect the start of a widget to another.
     *
     * @param id the id to connect the start to
     */
    fun connectStart(id: Int) {
        // The second argument is fixed, so only the target id varies.
        e(id, 6)
    }
}
