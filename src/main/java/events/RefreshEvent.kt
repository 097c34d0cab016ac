package events

/** A request to reload a list, carrying what asked for it ([source]); each one is a new event. */
class RefreshEvent(val source: Any)
