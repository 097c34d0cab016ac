package school

import com.google.gson.annotations.SerializedName

/**
 * How a school shows its feed: [isEnabled] whether it has one, [isCombined] whether it is the
 * combined feed (news and live feed posts together) rather than one section's feed.
 */
data class FeedSettings(
    @SerializedName("enabled") val isEnabled: Boolean = true,
    @SerializedName("combined") val isCombined: Boolean = true,
)
