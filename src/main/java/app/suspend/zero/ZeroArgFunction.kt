/*
 * Contract for a suspending call taking a Long, with or without three extra arguments.
 */
package app.suspend.zero

/** A suspending call whose state ZeroArgContinuation and NullArgContinuation keep. */
interface ZeroArgFunction {
    suspend fun invoke(arg: Long): Any?

    suspend fun invokeWith(arg: Long, first: Any?, second: Any?, third: Any?): Any?
}
