package app.events

/** Something that happened in the app and can be reported. */
interface Event
