/*
 * One untyped map method serves every mapping; each implementation casts its input.
 */
package base

/**
 * Maps one model to another (a DTO to a UI model, a section to its navigation route, ...).
 * Implementations cast [value] to the type they handle.
 */
interface Mapper {
    fun map(value: Any?): Any?
}
