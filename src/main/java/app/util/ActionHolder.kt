/*
 * Mutable holder for a row's tap action taking an id.
 */
package app.util

/** Holds the action a list row runs with an id (a post's or an image page's) when it is tapped. */
class ActionHolder {
    /**
     * The action starts as a no-op, so a tap before it is set does nothing.
     */
    var action: (Long) -> Unit = {}
}
