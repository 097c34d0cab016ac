/*
 * Gives one shared empty list that can be assigned to any List type.
 */
package collections

/** The empty list that lists start from before their items are loaded. */
object EmptyItems {
    val INSTANCE: List<Nothing>
        get() = emptyList()
}
