/*
 * Gson maps an update onto these nested classes, and every level may be null, so a reader checks
 * data, then userBadges, then its badges string before parsing it.
 */
package com.branelor.badges.remote.models

import com.google.gson.annotations.SerializedName

/**
 * A badges subscription update: data.onUpdateUserBadges names the class and badge type and carries
 * the counts as a JSON string (parsed into [SubscriptionBadges]).
 */
data class SubscriptionPayload(
    @SerializedName("data") val data: Data? = null,
) {
    data class Data(
        @SerializedName("onUpdateUserBadges") val userBadges: UserBadges? = null,
    )

    /**
     * data holds the counts as JSON text, not as an object.
     */
    data class UserBadges(
        @SerializedName("badges") val data: String? = null,
        @SerializedName("class_id") val classId: String? = null,
        @SerializedName("badge_type") val badgeType: String? = null,
    )
}
