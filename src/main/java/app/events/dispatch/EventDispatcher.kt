/*
 * A single-method contract: callers hand over each event and get nothing back.
 */
package app.events.dispatch

import app.events.model.TrackedEvent

/** Sends tracked events on to where they are recorded. */
interface EventDispatcher {
    fun dispatch(event: TrackedEvent)
}
