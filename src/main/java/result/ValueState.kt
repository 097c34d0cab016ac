/*
 * A ResultState that only carries a value, which get() returns as is.
 */
package result

/** A state that simply holds [value] (such as whether the user is signed in). */
data class ValueState(val value: Any?) : ResultState() {
    override fun get(): Any? = value
}
