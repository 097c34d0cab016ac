package groups

/** Why subscribing the device to a notification group, or unsubscribing it, failed. */
enum class SubscriptionError {
    /** The server does not know the device (its registration is gone). */
    NOT_FOUND,

    /** Any other failure: network, server or a refused request. */
    FAILED,
}
