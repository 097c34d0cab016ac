package subscriptions

import com.google.gson.annotations.SerializedName

/** One subscription setting, on or off. */
data class SubscriptionSetting(@SerializedName("enabled") val enabled: Boolean = false)

/**
 * The user's subscription settings: notifications by [email] and [push], and the school's plan,
 * [premium] or [legacy].
 */
data class SubscriptionSettings(
    @SerializedName("email") val email: SubscriptionSetting = SubscriptionSetting(),
    @SerializedName("push") val push: SubscriptionSetting = SubscriptionSetting(),
    @SerializedName("premium") val premium: SubscriptionSetting = SubscriptionSetting(),
    @SerializedName("legacy") val legacy: SubscriptionSetting = SubscriptionSetting(),
)
