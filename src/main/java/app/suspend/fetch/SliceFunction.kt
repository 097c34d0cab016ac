/*
 * Contract for a suspending slice fetch by optional id, offset and limit.
 */
package app.suspend.fetch

/** A suspending fetch of a slice, whose state SliceContinuation keeps. */
interface SliceFunction {
    suspend fun invoke(id: Long?, offset: Int, limit: Int): Any?
}
