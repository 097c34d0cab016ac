/*
 * Contract for a use case returning one result per call.
 */
package app.usecase

/** A use case that loads one result when asked. */
interface ResultUseCase {
    suspend fun getResult(): Any
}
