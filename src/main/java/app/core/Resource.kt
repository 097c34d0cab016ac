package app.core

/**
 * What a use case or repository answers: [resource.ResourceSuccess] with the data, or a failure
 * such as [resource.SearchFailure].
 */
abstract class Resource<out T> {
    /** The data carried; null for an answer without data (a failure). */
    open val data: T? get() = null
}
