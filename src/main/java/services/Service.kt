package services

/**
 * One service the user is subscribed to: its [id], [name] (the service key, such as
 * "rooms-chat") and [url]; [channel] ("email", "push") and [enabled] say how it notifies.
 */
data class Service(
    val id: String,
    val name: String,
    val url: String,
    val channel: String = "",
    val enabled: Boolean = false,
) {
    /** The service key, such as "rooms-announcements". */
    val service: String
        get() = name
}
