/*
 * A single shared holder whose time zone is read from the device on each call, never from saved
 * settings.
 */
package settings

import java.util.TimeZone

/** The user's display settings that dates are shown in. */
class UserSettings private constructor() {

    /** The time zone dates are shown in: the device's. */
    fun getTimeZone(): TimeZone = TimeZone.getDefault()

    companion object {
        private val instance = UserSettings()

        @JvmStatic
        fun getInstance(): UserSettings = instance
    }
}
