/*
 * A mutable holder of two untyped references, read and written directly.
 */
package factories

/** A pair of collaborators handed on together; both are set before it is used. */
class ViewModelFactory {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
}
