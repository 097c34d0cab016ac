package navigation

/**
 * A place inside a class that the main screen can open: the class itself, one of its streams or
 * one of its message threads.
 */
abstract class ClassDestination {
    /** The id of the class the destination belongs to. */
    abstract fun classIdentifier(): String

    /** The title shown for the destination, if it has one. */
    abstract fun displayTitle(): String?
}
