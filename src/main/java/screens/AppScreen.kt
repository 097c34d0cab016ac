package screens

import app.main.events.MessageFlagRemoveEvent

/** The app's screens, under the name the navigator takes them by: the section types. */
typealias AppScreen = MessageFlagRemoveEvent
