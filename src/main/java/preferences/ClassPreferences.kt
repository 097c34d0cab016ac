/*
 * Offers a nested Store that writes the last opened channel name under a fixed preferences key.
 */
package preferences

/** The class settings kept on the device: [store] holds the last opened channel of a class. */
class ClassPreferences(preferences: SharedPreferencesManager) {

    val store = Store(preferences)

    /** Saves the last opened channel (a class's thread). */
    class Store(private val preferences: SharedPreferencesManager) {
        fun save(channelName: String) {
            // Overwrites any earlier value, so only the most recent channel is kept.
            preferences.putString(LAST_CHANNEL_KEY, channelName)
        }
    }

    companion object {
        const val LAST_CHANNEL_KEY = "last_selected_channel"
    }
}
