/*
 * A shared singleton equality function; INSTANCE returns the object itself.
 */
package login

/** Tells whether two values are equal; the flows use it to skip values equal to the last one. */
object SameValueComparator : (Any?, Any?) -> Boolean {
    /** This comparator. */
    val INSTANCE: SameValueComparator
        get() = this

    /**
     * Compares with equals, so data classes with equal fields count as the same.
     */
    override fun invoke(old: Any?, new: Any?): Boolean = old == new
}
