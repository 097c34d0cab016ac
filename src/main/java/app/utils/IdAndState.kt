/*
 * Holds a work id and its state, equal when both fields match.
 */
package app.utils

import androidx.work.WorkInfo.State as WorkState

class IdAndState {
    @JvmField var id: String? = null
    @JvmField var state: WorkState? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdAndState) return false
        if (id != other.id) return false
        return state == other.state
    }

    /**
     * Throws when either field is null, though equals accepts nulls; the result is id's hash times
     * 31 plus state's hash.
     */
    override fun hashCode(): Int {
        val i = id!!.hashCode() * 31
        return state!!.hashCode() + i
    }

    override fun toString(): String = "IdAndState(id=$id, state=$state)"
}
