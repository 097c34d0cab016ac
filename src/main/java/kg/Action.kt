package kg

/** A user action on the message thread screen; the thread view model's onAction handles each kind. */
interface Action
