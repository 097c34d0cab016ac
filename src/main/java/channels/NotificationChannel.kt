package channels

import app.prefs.PreferenceStore
import l9.NotificationChannelHelper
import m9.MessageQueueHelper
import m9.WardPreferences

/** The local source of the selected ward: in-memory state plus stored preferences. */
class NotificationChannel(
    @JvmField val helper: NotificationChannelHelper,
    @JvmField val queueHelper: MessageQueueHelper
) {
    /** The in-memory user, wards and selection. */
    val cache: NotificationChannelHelper
        get() = helper

    /** The in-memory state; the same object as [cache]. */
    val wardStateHolder: NotificationChannelHelper
        get() = helper

    /** The stored preferences of the ward selection. */
    val wardPreferences: WardPreferences
        get() = queueHelper

    /** The preference store that the ward selection and the sign-on credentials are kept in. */
    val preferences: PreferenceStore
        get() = queueHelper.preferenceStore
}
