/*
 * The state a tap handler keeps between taps, held by the implementer as mutable properties that
 * handleTap reads.
 */
package touch

/**
 * A view's tap handler that tells a quick second tap from a first one: [handleTap] sees
 * [doubleTap] true only when the previous tap ended less than 300 ms before ([lastTouchTime]).
 */
interface TouchTarget {
    var lastTouchTime: Long
    var doubleTap: Boolean

    fun handleTap()
}
