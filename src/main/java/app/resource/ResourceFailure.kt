/*
 * A failure marker with no detail, whose instances all compare equal.
 */
package app.resource

/** A load that failed; it carries no detail. All instances are equal. */
class ResourceFailure {
    override fun equals(other: Any?): Boolean = other is ResourceFailure

    /**
     * A constant hash keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "ResourceFailure"
}
