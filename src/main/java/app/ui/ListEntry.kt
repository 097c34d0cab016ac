/*
 * Contract for list entries identified by a string id.
 */
package app.ui

/** An entry of a list, told apart from the others by its [id]. */
interface ListEntry {
    val id: String
}
