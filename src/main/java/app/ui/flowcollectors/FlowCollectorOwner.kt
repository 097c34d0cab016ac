/*
 * Contract for a screen that rechecks its state on demand.
 */
package app.ui.flowcollectors

/** A screen whose state is checked again ([revalidate]) when one of its inputs changes. */
interface FlowCollectorOwner {
    fun revalidate()
}
