/*
 * A singleton failure reason whose toString gives a fixed user-facing text.
 */
package result

/** A failure with no more detail: the call threw, answered an error status or had no body. */
object GenericError {
    override fun toString(): String = "Something went wrong"
}
