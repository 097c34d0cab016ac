/*
 * An interface with one flow; result by default returns that same flow, so implementers only
 * supply flow.
 */
package datasource

import kotlinx.coroutines.flow.Flow

/** Something that hands out one flow of results. */
interface FlowSource {
    val flow: Flow<Any?>

    /** The same flow, under the name the sign-in requests are read by. */
    val result: Flow<Any?>
        get() = flow
}
