package t8

/** Stored accounts and profiles of the signed-in user. */
interface UserLocalSource {
    /** This installation's device id, as registered for push notifications. */
    val deviceId: String

    /** The push token the device receives notifications on. */
    val pushToken: String
}
