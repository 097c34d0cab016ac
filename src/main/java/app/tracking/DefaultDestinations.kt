package app.tracking

/** Sends an event to every analytics backend the app reports to. */
object DefaultDestinations
