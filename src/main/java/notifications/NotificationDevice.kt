package notifications

import com.google.gson.annotations.SerializedName

/**
 * A device registered for push notifications with the users service: its [id] (the app's device
 * id), the push token it receives on and the app key it was registered with.
 */
data class NotificationDevice(
    @SerializedName("id") val id: String,
    @SerializedName("push_token") val pushToken: String,
    @SerializedName("app_key") val appKey: String,
    @SerializedName("platform") val platform: String = "android",
)
