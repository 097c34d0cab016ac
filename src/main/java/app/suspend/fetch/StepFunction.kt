/*
 * Contract for a suspending fetch step keyed by optional key and id.
 */
package app.suspend.fetch

/** A suspending fetch step, whose state StepContinuation keeps. */
interface StepFunction {
    suspend fun invoke(key: String?, id: Long?, step: Int): Any?
}
