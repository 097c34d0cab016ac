package app.events.model

import livefeed.model.Event

/** A page of a section's calendar events, with the token of the page that follows (null on the last). */
data class EventList(
    val events: List<Event>,
    val nextPage: Long?,
)
