package notifications

/** A push notification as received: its [title], [body] and the raw [data] it carries. */
data class PushNotification(
    val title: String? = null,
    val body: String? = null,
    val data: Map<String, String> = emptyMap(),
)
