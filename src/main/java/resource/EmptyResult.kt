/*
 * A singleton whose value is always Unit, for results that carry no data.
 */
package resource

/** The data of a successful answer that carries none. */
object EmptyResult {
    val value: Unit = Unit
}
