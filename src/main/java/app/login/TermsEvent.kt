package app.login

/** One-off events of the terms-of-use screen, sent by its view model through its ui events. */
sealed interface TermsEvent {
    /** The terms were scrolled to their end: they may be accepted. */
    object ScrolledToEnd : TermsEvent

    /** The service recorded the acceptance: the sign-in goes on. */
    object Accepted : TermsEvent

    /** The user declined the terms: they are signed out and back on the sign-in screen. */
    object Declined : TermsEvent
}
