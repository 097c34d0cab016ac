/*
 * Adds a name and a property map to the marker Event interface.
 */
package app.events.model

import app.events.Event

/** An [Event] that is tracked: its [name] and [properties] are sent on. */
interface TrackedEvent : Event {
    val name: String
    val properties: Map<String, Any?>
}
