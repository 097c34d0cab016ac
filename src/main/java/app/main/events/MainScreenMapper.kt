/*
 * Turns incoming screen data into display values with one type check per call.
 */
package app.main.events

import base.SettingsMapper
import models.ClassSelection
import notifications.PushNotification

/**
 * Maps what the main screen receives to what it shows: the classes list to the total of their
 * unread counts (the rooms badge), a push notification to its text (its title, or its body when it
 * has no title); anything else is passed on as it is.
 */
class MainScreenMapper : SettingsMapper {
    /**
     * A title of " " falls back to the body, and a null body gives an empty string. An empty list,
     * or one without ClassSelection items, sums to 0.
     */
    override fun map(value: Any?): Any? = when (value) {
        is PushNotification -> value.title?.takeUnless { it.isBlank() } ?: value.body.orEmpty()
        is List<*> -> value.filterIsInstance<ClassSelection>().sumOf { it.badgeCount }
        else -> value
    }
}
