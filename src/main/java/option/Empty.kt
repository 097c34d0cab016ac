/*
 * A value-free Option whose instances all compare equal.
 */
package option

/** No value. All instances are equal. */
class Empty : Option() {
    override fun equals(other: Any?): Boolean = other is Empty

    /**
     * A constant hash matches equals, where any two Empty instances are equal.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "Empty"
}
